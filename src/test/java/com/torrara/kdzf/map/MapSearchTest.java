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
        await(() -> titles(activity).contains("上海市-上海市-浦东新区-陆家嘴"));
        assertEquals(13f, map(activity).getCameraPosition().zoom, 0);

        tap(activity, marker(activity, "上海市-上海市-浦东新区-陆家嘴"));
        await(() -> titles(activity).contains("仁恒滨江园"));
        assertTrue(titles(activity).contains("汤臣一品"));

        tap(activity, marker(activity, "仁恒滨江园"));
        final DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("SendMapHouse");
        assertNotNull(dialog);
        await(() -> rows(dialog) == 3);
        tapRow(list(dialog.getView()), 0);
        Intent detail = nextStarted(activity);
        assertEquals(HouseSendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(200, detail.getIntExtra("id", 0));

        // The dialog's building name stays out of the map's own query: a later move shows both again.
        map(activity).clear();
        map(activity).moveCamera(CameraUpdateFactory.changeLatLng(map(activity).getCameraPosition().target));
        await(() -> !titles(activity).isEmpty());
        assertTrue(titles(activity).contains("汤臣一品"));
    }

    /** J10: a keyword fills the search list and hides the loading overlay; a result centres the map on it. */
    @Test
    public void keywordSearchListsMatchesAndCentresOnOne() throws Exception {
        final MapHouseFragment activity = start(MapHouseFragment.class, fromHome("房源地图"));
        await(() -> !titles(activity).isEmpty());

        click(activity, R.id.search);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText("徐汇苑");
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_btn).performClick();
        final DialogFragment[] dialog = new DialogFragment[1];
        await(() -> (dialog[0] = (DialogFragment) activity.getFragmentManager().findFragmentByTag("SendMapHouse")) != null && rows(dialog[0]) == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.parentview).getVisibility());

        tapRow(list(dialog[0].getView()), 0);
        assertEquals(15f, map(activity).getCameraPosition().zoom, 0);
        assertEquals(31.19, map(activity).getCameraPosition().target.latitude, 0.01);
        assertEquals(121.433, map(activity).getCameraPosition().target.longitude, 0.01);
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
        map(activity).moveCamera(CameraUpdateFactory.changeLatLng(new com.amap.api.maps.model.LatLng(31.2040, 121.5900)));
        map(activity).moveCamera(CameraUpdateFactory.zoomTo(15));
        await(() -> titles(activity).contains("0"));

        Marker project = withId(activity, "210");
        assertNotNull(project);
        tap(activity, project);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("MapNewHouse");
        assertNotNull(dialog);
        Gallery gallery = dialog.getView().findViewById(R.id.home_gallery2);
        int position = Integer.parseInt(project.getTitle());
        gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
        Intent detail = nextStarted(activity);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(210, detail.getIntExtra("id", 0));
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
        map(newOffices).moveCamera(CameraUpdateFactory.changeLatLng(AMap.DEVICE_POSITION));
        map(newOffices).moveCamera(CameraUpdateFactory.zoomTo(15));
        await(() -> withId(newOffices, "234") != null);
        // The own-position marker is on screen too: picking the project in the dialog highlights it.
        tap(newOffices, withId(newOffices, "234"));
        assertNotNull(newOffices.getFragmentManager().findFragmentByTag("MapNewHouse"));
        assertEquals(31.2310, map(newOffices).getCameraPosition().target.latitude, 1e-6);
    }

    /** J12: the shop map shows shop listings; a new shop project near the user opens its dialog. */
    @Test
    public void shopMapShowsShops() throws Exception {
        Intent shopList = fromHome("商铺");
        final MapShopHouseActivity shops = start(MapShopHouseActivity.class, mapButton(NewShopHouseActivity.class, shopList, 0));
        await(() -> titles(shops).contains("上海市-上海市-静安区"));
        for (String title : titles(shops)) {
            assertEquals(3, title.split("-").length);
        }

        final MapShopHouseActivity newShops = start(MapShopHouseActivity.class, mapButton(NewShopHouseActivity.class, shopList, R.id.new_house));
        await(() -> !titles(newShops).isEmpty());
        map(newShops).moveCamera(CameraUpdateFactory.changeLatLng(AMap.DEVICE_POSITION));
        map(newShops).moveCamera(CameraUpdateFactory.zoomTo(15));
        await(() -> withId(newShops, "243") != null);
        tap(newShops, withId(newShops, "243"));
        assertNotNull(newShops.getFragmentManager().findFragmentByTag("MapNewHouse"));
        assertEquals(31.2330, map(newShops).getCameraPosition().target.latitude, 1e-6);
    }
}
