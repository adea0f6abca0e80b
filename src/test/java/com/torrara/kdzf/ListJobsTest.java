package com.torrara.kdzf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torrara.kdzf.mvp.activity.house.HouseClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.activity.house.NewBuildHouseActivity;
import com.torrara.kdzf.mvp.activity.house.NewShopHouseActivity;
import com.torrara.kdzf.mvp.frament.home.MapHouseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class ListJobsTest extends HomeAreaTest {

    /** Opens the home page, taps the category and builds the list screen it starts. */
    private <T extends Activity> T openList(String category, Class<T> type) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shows(main, category));
        tap(main, category);
        return Robolectric.buildActivity(type, nextStarted(main)).setup().get();
    }

    private static void awaitCount(Activity activity, int n) throws Exception {
        final View list = activity.findViewById(R.id.goods_rv);
        await(() -> count(list) == n && !activity.findViewById(R.id.parentview).isShown());
    }

    /** Types a range into the open price panel and confirms it. */
    private static void range(Activity activity, String min, String max) {
        View filter = activity.findViewById(R.id.ftb_filter);
        EditText low = find(filter, EditText.class);
        low.setText(min);
        android.view.ViewGroup row = (android.view.ViewGroup) low.getParent();
        ((EditText) row.getChildAt(2)).setText(max);
        tap(activity, "确定");
    }

    @Test
    public void newHomesPageFilterSearchAndOpen() throws Exception {
        HouseClassActivity list = openList("新房", HouseClassActivity.class);
        awaitCount(list, listed("1", "2", "3"));

        tap(list, "区域");
        tap(list, "浦东新区");
        tap(list, "张江");
        awaitCount(list, 4);
        tap(list, "更多");
        tap(list, "近地铁");
        tap(list, "确定");
        awaitCount(list, 3);

        click(list, R.id.con_edit);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_edit)).setText("中心");
        input.findViewById(R.id.comment_btn).performClick();
        awaitCount(list, 2);
        assertEquals("中心", ((android.widget.TextView) list.findViewById(R.id.con_edit)).getText().toString());

        tap(list, "中心大厦");
        Intent detail = nextStarted(list);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(108, detail.getIntExtra("id", 0));
        click(list, R.id.met_tv);
        assertEquals(1, nextStarted(list).getIntExtra("type", -1));
    }

    @Test
    public void resalesTypedPriceRangeRoomsAndMapType() throws Exception {
        HouseSendClassActivity list = openList("二手房", HouseSendClassActivity.class);
        awaitCount(list, listed("4"));
        tap(list, "总价");
        range(list, "200", "400");
        awaitCount(list, 3);
        tap(list, "户型");
        tap(list, "二室");
        tap(list, "确定");
        awaitCount(list, 1);

        click(list, R.id.met_tv);
        Intent map = nextStarted(list);
        assertEquals(MapHouseFragment.class.getName(), map.getComponent().getClassName());
        assertEquals(0, map.getIntExtra("type", -1));
    }

    @Test
    public void rentalsMoreFiltersAreClearedWhenDeselected() throws Exception {
        HouseRentClassActivity list = openList("租房", HouseRentClassActivity.class);
        awaitCount(list, listed("7", "8"));
        tap(list, "更多");
        tap(list, "个人");
        tap(list, "确定");
        awaitCount(list, 5);
        tap(list, "更多(1)");
        tap(list, "重置");
        tap(list, "确定");
        awaitCount(list, listed("7", "8"));
        tap(list, "出租类型");
        tap(list, "合租");
        awaitCount(list, 3);
    }

    @Test
    public void officeAndShopTabsFiltersAndDetails() throws Exception {
        NewBuildHouseActivity offices = openList("写字楼", NewBuildHouseActivity.class);
        awaitCount(offices, listed("9"));
        click(offices, R.id.new_house);
        awaitCount(offices, listed("2"));
        tap(offices, "中心大厦");
        assertEquals(HouseDetailActivity.class.getName(), started(offices));
        click(offices, R.id.renting_house);
        awaitCount(offices, listed("9"));
        await(() -> shows(offices, "租金"));
        tap(offices, "张江写字楼出租");
        assertEquals(HouseShopDetailActivity.class.getName(), started(offices));
        tap(offices, "租金");
        range(offices, "6", "8");
        awaitCount(offices, 2);

        NewShopHouseActivity shops = openList("商铺", NewShopHouseActivity.class);
        awaitCount(shops, listed("10"));
        click(shops, R.id.second_house);
        await(() -> shows(shops, "总价"));
        awaitCount(shops, listed("6"));
        tap(shops, "总价");
        range(shops, "500", "700");
        awaitCount(shops, 2);
    }
}
