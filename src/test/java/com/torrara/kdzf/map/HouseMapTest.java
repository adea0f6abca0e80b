/*
 * Checks that a rental's map button opens the map screen with the title, a zoom of 18 and a single
 * marker at the listing's address and coordinates. The back button closes that map screen.
 */
package com.torrara.kdzf.map;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.house.HouseMapActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseMapTest extends AppTest {

    /** J13: a listing's detail screen opens its position on the map, one marker titled with the address. */
    @Test
    public void showsTheListingAtItsPosition() throws Exception {
        // A rental's detail screen (the rental form writes the address), opened with its id as the lists open it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HouseRentDetailActivity.class);
        open.putExtra("id", 303);
        final HouseRentDetailActivity detail = Robolectric.buildActivity(HouseRentDetailActivity.class, open).setup().get();
        // A one-element array lets the lambda hand the started intent back to the test.
        final Intent[] map = new Intent[1];
        await(() -> {
            // The click is repeated on each poll until an intent comes out, so a click made before
            // the detail has loaded does not end the test.
            click(detail, R.id.latlon_img);
            return (map[0] = nextStarted(detail)) != null;
        });
        assertEquals(HouseMapActivity.class.getName(), map[0].getComponent().getClassName());

        HouseMapActivity activity = Robolectric.buildActivity(HouseMapActivity.class, map[0]).setup().get();
        // Idling the main looper runs the work the map screen posted during setup before its state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("位置及周边", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        MapView mapView = activity.findViewById(R.id.map_view);
        assertEquals(18f, mapView.getMap().getCameraPosition().zoom, 0);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        // Exactly one marker is expected, titled with the address and placed at the listing's
        // coordinates within 1e-9 degrees.
        assertEquals(1, markers.size());
        assertEquals("浦东新区陆家嘴路111号", markers.get(0).getTitle());
        assertEquals(31.2397, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(121.4998, markers.get(0).getPosition().longitude, 1e-9);

        click(activity, R.id.black);
        assertTrue(activity.isFinishing());
    }
}
