package com.torrara.kdzf.map;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torrara.kdzf.HomeAreaTest;
import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.house.HouseClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.MapBuildHouseActivity;
import com.torrara.kdzf.mvp.activity.house.MapShopHouseActivity;
import com.torrara.kdzf.mvp.activity.house.NewBuildHouseActivity;
import com.torrara.kdzf.mvp.activity.house.NewShopHouseActivity;
import com.torrara.kdzf.mvp.frament.home.MapHouseFragment;
import com.torrara.kdzf.screen.FilterResultBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapSearchTest extends HomeAreaTest {

    /** Where the seed's 南京西路 listings stand, 0.02° of longitude from the device (in view at zoom 13.5). */
    private static final LatLng NANJING_ROAD = new LatLng(31.2290, 121.4520);

    /** What a tap on the home page's category starts. */
    private static Intent fromHome(String category) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shows(main, category));
        tap(main, category);
        return nextStarted(main);
    }

    /** What a list screen's map button starts (after a tap on its tab, if one is given). */
    private static Intent mapButton(Class<? extends Activity> list, Intent intent, int tab) {
        Activity screen = Robolectric.buildActivity(list, intent).setup().get();
        if (tab != 0) {
            click(screen, tab);
        }
        click(screen, R.id.met_tv);
        return nextStarted(screen);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    /** The titled marker on screen whose object (the item's id) is id. */
    private static Marker withId(Activity activity, String id) {
        for (Marker marker : map(activity).getMapScreenMarkers()) {
            if (marker.getTitle() != null && id.equals(marker.getObject())) {
                return marker;
            }
        }
        return null;
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map(activity).getMapScreenMarkers()) {
            if (marker.getTitle() != null) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }

    private static Marker marker(Activity activity, String title) {
        for (Marker marker : map(activity).getMapScreenMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + title + " in " + titles(activity));
    }

    /** A finger's tap on the map just above the marker's point (its icon stands on it). */
    private static void tap(Activity activity, Marker marker) {
        MapView view = activity.findViewById(R.id.map_view);
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(DialogFragment dialog) {
        RecyclerView list = list(dialog.getView());
        return list == null || list.getAdapter() == null ? -1 : ((RecyclerArrayAdapter) list.getAdapter()).getCount();
    }

    /** J10: districts, then sub-areas, then communities as the map zooms in; a community lists its homes. */
    @Test
    public void drillsFromDistrictsToACommunitysHomes() throws Exception {
        final MapHouseFragment activity = start(MapHouseFragment.class, fromHome("房源地图"));
        await(() -> titles(activity).contains("上海市-上海市-浦东新区"));
        for (String title : titles(activity)) {
            assertEquals(3, title.split("-").length);
        }
        assertTrue(titles(activity).contains("上海市-上海市-徐汇区"));
        assertTrue(titles(activity).contains("上海市-上海市-静安区"));

        tap(activity, marker(activity, "上海市-上海市-浦东新区"));
        await(() -> titles(activity).contains("上海市-上海市-浦东新区-张江"));
        assertEquals(13f, map(activity).getCameraPosition().zoom, 0);

        tap(activity, marker(activity, "上海市-上海市-浦东新区-张江"));
        await(() -> titles(activity).contains("阳光小区"));
        assertTrue(titles(activity).contains("锦华小区"));

        // Both communities stand at one point: the tap opens the one drawn on top.
        tap(activity, marker(activity, "阳光小区"));
        final DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("SendMapHouse");
        assertNotNull(dialog);
        await(() -> rows(dialog) == 1);
        tapRow(list(dialog.getView()), 0);
        Intent detail = nextStarted(activity);
        assertEquals(HouseSendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("阳光小区".equals(dialog.getArguments().getString("name")) ? 301 : 121, detail.getIntExtra("id", 0));

        // The dialog's building name stays out of the map's own query: a later move shows both again.
        map(activity).clear();
        map(activity).moveCamera(CameraUpdateFactory.changeLatLng(map(activity).getCameraPosition().target));
        await(() -> !titles(activity).isEmpty());
        assertTrue(titles(activity).contains("阳光小区"));
        assertTrue(titles(activity).contains("锦华小区"));
    }

    /** J10: a keyword fills the search list and hides the loading overlay; a result centres the map on it. */
    @Test
    public void keywordSearchListsMatchesAndCentresOnOne() throws Exception {
        final MapHouseFragment activity = start(MapHouseFragment.class, fromHome("房源地图"));
        await(() -> !titles(activity).isEmpty());

        click(activity, R.id.search);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText("和平小区");
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_btn).performClick();
        final DialogFragment[] dialog = new DialogFragment[1];
        await(() -> (dialog[0] = (DialogFragment) activity.getFragmentManager().findFragmentByTag("SendMapHouse")) != null && rows(dialog[0]) == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.parentview).getVisibility());

        tapRow(list(dialog[0].getView()), 0);
        assertEquals(15f, map(activity).getCameraPosition().zoom, 0);
        assertEquals(31.1950, map(activity).getCameraPosition().target.latitude, 1e-6);
        assertEquals(121.4365, map(activity).getCameraPosition().target.longitude, 1e-6);
    }

    /** J10: picking a district moves the map there through the input tips and keeps the query inside it; 不限 undoes it. */
    @Test
    public void areaFilterMovesTheMapToTheDistrict() throws Exception {
        final MapHouseFragment activity = start(MapHouseFragment.class, fromHome("房源地图"));
        await(() -> !titles(activity).isEmpty());

        activity.onSelectResult(new FilterResultBean(0, "徐汇区", 0, -1, new ArrayList<>()));
        // The zoom and the input tip's move each query the map; let both replies land, then look again.
        await(() -> map(activity).getCameraPosition().target.latitude == 31.1885);
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        map(activity).clear();
        map(activity).moveCamera(CameraUpdateFactory.changeLatLng(map(activity).getCameraPosition().target));
        await(() -> !titles(activity).isEmpty());
        assertEquals(1, titles(activity).size());
        assertEquals("上海市-上海市-徐汇区-徐家汇", titles(activity).get(0));
        assertEquals(13f, map(activity).getCameraPosition().zoom, 0);

        // "不限" gives the whole city back, district by district.
        activity.onSelectResult(new FilterResultBean(0, "", 0, 0, new ArrayList<>()));
        await(() -> titles(activity).contains("上海市-上海市-浦东新区"));
        assertEquals(10f, map(activity).getCameraPosition().zoom, 0);
    }

    /** J10: on the new-homes tab a project marker opens its gallery; a gallery tap opens the detail. */
    @Test
    public void newHomeProjectOpensTheGallery() throws Exception {
        final MapHouseFragment activity = start(MapHouseFragment.class, mapButton(HouseClassActivity.class, fromHome("新房"), 0));
        await(() -> titles(activity).contains("上海市-上海市-浦东新区"));
        map(activity).moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.2036, 121.5905)));
        map(activity).moveCamera(CameraUpdateFactory.zoomTo(15));
        await(() -> withId(activity, "300") != null);

        Marker project = withId(activity, "300");
        assertNotNull(project);
        tap(activity, project);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("MapNewHouse");
        assertNotNull(dialog);
        Gallery gallery = dialog.getView().findViewById(R.id.home_gallery2);
        int position = Integer.parseInt(project.getTitle());
        gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
        Intent detail = nextStarted(activity);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(300, detail.getIntExtra("id", 0));
    }

    /** J11: the office map shows office listings, and its new-project tab's gallery follows the selection. */
    @Test
    public void officeMapShowsOfficesAndFillsItsGallery() throws Exception {
        Intent officeList = fromHome("写字楼");
        final MapBuildHouseActivity offices = start(MapBuildHouseActivity.class, mapButton(NewBuildHouseActivity.class, officeList, 0));
        await(() -> titles(offices).contains("上海市-上海市-浦东新区"));
        assertTrue(titles(offices).contains("上海市-上海市-徐汇区"));
        Gallery gallery = offices.findViewById(R.id.home_gallery2);
        assertEquals(titles(offices).size(), gallery.getAdapter().getCount());

        final MapBuildHouseActivity newOffices = start(MapBuildHouseActivity.class, mapButton(NewBuildHouseActivity.class, officeList, R.id.new_house));
        await(() -> !titles(newOffices).isEmpty());
        // let the replies to the first queries (start, location fix) land before the camera moves
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        map(newOffices).moveCamera(CameraUpdateFactory.changeLatLng(NANJING_ROAD));
        map(newOffices).moveCamera(CameraUpdateFactory.zoomTo(13.5f));
        await(() -> withId(newOffices, "111") != null);
        // The own-position marker is on screen too: picking the project in the dialog highlights it.
        tap(newOffices, withId(newOffices, "111"));
        assertNotNull(newOffices.getFragmentManager().findFragmentByTag("MapNewHouse"));
        assertEquals(NANJING_ROAD.latitude, map(newOffices).getCameraPosition().target.latitude, 1e-6);
    }

    /** J12: the shop map shows shop listings; a new shop project near the user opens its dialog. */
    @Test
    public void shopMapShowsShops() throws Exception {
        Intent shopList = fromHome("商铺");
        final MapShopHouseActivity shops = start(MapShopHouseActivity.class, mapButton(NewShopHouseActivity.class, shopList, 0));
        await(() -> titles(shops).contains("上海市-上海市-浦东新区"));
        for (String title : titles(shops)) {
            assertEquals(3, title.split("-").length);
        }

        final MapShopHouseActivity newShops = start(MapShopHouseActivity.class, mapButton(NewShopHouseActivity.class, shopList, R.id.new_house));
        await(() -> !titles(newShops).isEmpty());
        // let the replies to the first queries (start, location fix) land before the camera moves
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        map(newShops).moveCamera(CameraUpdateFactory.changeLatLng(NANJING_ROAD));
        map(newShops).moveCamera(CameraUpdateFactory.zoomTo(13.5f));
        await(() -> withId(newShops, "115") != null);
        tap(newShops, withId(newShops, "115"));
        assertNotNull(newShops.getFragmentManager().findFragmentByTag("MapNewHouse"));
        assertEquals(NANJING_ROAD.latitude, map(newShops).getCameraPosition().target.latitude, 1e-6);
    }
}
