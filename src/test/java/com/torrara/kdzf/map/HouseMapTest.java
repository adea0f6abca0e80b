package com.torrara.kdzf.map;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.house.HouseMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseMapTest extends AppTest {

    /** J13: a detail screen's latlon and address extras give one marker there, titled with the address. */
    @Test
    public void showsTheListingAtItsPosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseMapActivity.class);
        intent.putExtra("latlon", "31.2370,121.5070");
        intent.putExtra("address", "浦东新区陆家嘴环路1000号");
        HouseMapActivity activity = Robolectric.buildActivity(HouseMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("位置及周边", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        MapView mapView = activity.findViewById(R.id.map_view);
        assertEquals(18f, mapView.getMap().getCameraPosition().zoom, 0);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("浦东新区陆家嘴环路1000号", markers.get(0).getTitle());
        assertEquals(31.2370, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(121.5070, markers.get(0).getPosition().longitude, 1e-9);

        click(activity, R.id.black);
        assertTrue(activity.isFinishing());
    }
}
