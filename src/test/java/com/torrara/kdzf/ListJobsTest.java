/*
 * Opens each listing screen from its home category and checks that filters, search and tabs show
 * exactly the expected listings. Each test keeps a predicate over the store's product rows and
 * narrows it with every filter chosen. awaitCount compares the screen against the rows that
 * predicate passes, so a filter that is lost or not applied shows up as a wrong count. On the
 * office and shop screens, tabs switch the typeid the predicate starts from and drop the filters.
 * Rows a test adds to the store are removed in a finally block.
 */
package com.torrara.kdzf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrara.kdzf.mvp.activity.house.BuildHouseActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ListJobsTest extends HomeAreaTest {

    /** Opens the home page, taps the category and builds the list screen it starts. */
    private <T extends Activity> T openList(String category, Class<T> type) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shows(main, category));
        tap(main, category);
        return Robolectric.buildActivity(type, nextStarted(main)).setup().get();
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
        // New homes cover typeids 1, 2 and 3. Every later step narrows this predicate with and, so
        // each check expects the rows that pass all filters chosen so far.
        Predicate<JsonObject> shown = typeid("1", "2", "3");
        awaitCount(list, listed(shown));

        tap(list, "区域");
        tap(list, "浦东新区");
        tap(list, "张江");
        // The district field holds the full path, province and city included, so the chosen area
        // and sub-area are matched as its prefix.
        shown = shown.and(p -> field(p, "district").startsWith("上海市-上海市-浦东新区-张江"));
        awaitCount(list, listed(shown));
        tap(list, "更多");
        tap(list, "近地铁");
        tap(list, "确定");
        // Tags are stored as one comma-separated string, and the chosen tag must match a whole
        // entry, not a substring.
        shown = shown.and(p -> Arrays.asList(field(p, "tags").split(",")).contains("近地铁"));
        awaitCount(list, listed(shown));

        click(list, R.id.con_edit);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_edit)).setText("中心");
        input.findViewById(R.id.comment_btn).performClick();
        // The keyword is matched against name and title joined, so a hit in either field keeps the
        // row. After the search, the search box shows the keyword.
        shown = shown.and(p -> (field(p, "name") + field(p, "title")).contains("中心"));
        awaitCount(list, listed(shown));
        assertEquals("中心", ((android.widget.TextView) list.findViewById(R.id.con_edit)).getText().toString());

        tap(list, "中心大厦");
        Intent detail = nextStarted(list);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail Intent carries this listing's seeded id, 108.
        assertEquals(108, detail.getIntExtra("id", 0));
        // The map link of the new-homes list passes type 1.
        click(list, R.id.met_tv);
        assertEquals(1, nextStarted(list).getIntExtra("type", -1));

        tap(list, "价格");
        tap(list, "300万以下");
        // The price preset narrows the predicate for this last check only; shown itself is not
        // reassigned.
        awaitCount(list, listed(shown.and(p -> between(p, "price", 0, 300))));
    }

    @Test
    public void resalesTypedPriceRangeRoomsAndMapType() throws Exception {
        HouseSendClassActivity list = openList("二手房", HouseSendClassActivity.class);
        Predicate<JsonObject> shown = typeid("4");
        awaitCount(list, listed(shown));
        tap(list, "总价");
        // A typed total-price range of 200 to 400, in the same unit as the stored price field.
        range(list, "200", "400");
        shown = shown.and(p -> between(p, "price", 200, 400));
        awaitCount(list, listed(shown));
        tap(list, "户型");
        tap(list, "二室");
        tap(list, "确定");
        awaitCount(list, listed(shown.and(p -> field(p, "houseType").equals("二室"))));
        tap(list, "张江 两室 满五唯一");
        Activity resale = openDetail(nextStarted(list), R.id.house_price, "260万元", "浦东新区-张江");
        assertEquals("4万元/m²", ((android.widget.TextView) resale.findViewById(R.id.house_unitprice)).getText().toString());

        click(list, R.id.met_tv);
        Intent map = nextStarted(list);
        assertEquals(MapHouseFragment.class.getName(), map.getComponent().getClassName());
        // From the resale list the map link passes type 0, where the new-homes list passes 1.
        assertEquals(0, map.getIntExtra("type", -1));
    }

    @Test
    public void rentalsMoreFiltersAreClearedWhenDeselected() throws Exception {
        HouseRentClassActivity list = openList("租房", HouseRentClassActivity.class);
        Predicate<JsonObject> shown = typeid("7", "8");
        awaitCount(list, listed(shown));
        tap(list, "更多");
        tap(list, "个人");
        tap(list, "确定");
        awaitCount(list, listed(shown.and(p -> field(p, "from").equals("个人"))));
        // After one option is chosen, the more label carries the count "(1)". Reset followed by
        // confirm brings back every rental of typeids 7 and 8.
        tap(list, "更多(1)");
        tap(list, "重置");
        tap(list, "确定");
        awaitCount(list, listed(shown));
        tap(list, "出租类型");
        tap(list, "合租");
        awaitCount(list, listed(shown.and(p -> field(p, "rentWay").equals("合租"))));
    }

    @Test
    public void officeAndShopTabsFiltersAndDetails() throws Exception {
        NewBuildHouseActivity offices = openList("写字楼", NewBuildHouseActivity.class);
        // The office screen opens on its rentals (typeid 9). new_house switches to typeid 2 and
        // renting_house switches back to 9, whose price header reads as rent.
        awaitCount(offices, listed(typeid("9")));
        click(offices, R.id.new_house);
        awaitCount(offices, listed(typeid("2")));
        tap(offices, "中心大厦");
        assertEquals(HouseDetailActivity.class.getName(), started(offices));
        click(offices, R.id.renting_house);
        awaitCount(offices, listed(typeid("9")));
        await(() -> shows(offices, "租金"));
        tap(offices, "张江写字楼出租");
        // The rental's detail opens as HouseShopDetailActivity and shows a per-day rent per square
        // metre plus the property fee.
        Activity office = openDetail(nextStarted(offices), R.id.house_price, "6元/㎡·天", "区域:浦东新区-张江");
        assertEquals(HouseShopDetailActivity.class.getName(), office.getClass().getName());
        assertTrue(shows(office, "物业费:20元/m².月"));
        tap(offices, "租金");
        range(offices, "6", "8");
        // The rent range 6 to 8 is checked against unitPrice rather than price.
        awaitCount(offices, listed(typeid("9").and(p -> between(p, "unitPrice", 6, 8))));
        tap(offices, "区域");
        tap(offices, "浦东新区");
        tap(offices, "张江");
        // Picking the area keeps the typed rent range, so both conditions must hold together.
        awaitCount(offices, listed(typeid("9").and(p -> between(p, "unitPrice", 6, 8) && field(p, "district").endsWith("张江"))));
        // a tab change clears the filters
        click(offices, R.id.second_house);
        // The sale tab (typeid 5) labels its price column by unit price. Waiting on that label
        // first makes the count check read the new tab's rows.
        await(() -> shows(offices, "单价"));
        awaitCount(offices, listed(typeid("5")));
        // the rows the rentals leave behind show the sale's own area
        View sale = (View) texts(offices.getWindow().getDecorView(), "张江写字楼出售").get(0).getParent().getParent();
        assertEquals("120m²", ((android.widget.TextView) sale.findViewById(R.id.house_assess)).getText().toString());

        NewShopHouseActivity shops = openList("商铺", NewShopHouseActivity.class);
        // The shop screen opens on rentals (typeid 10). second_house switches to sales (typeid 6)
        // with a total-price header, and renting_house brings all rentals back without the sale's
        // price range.
        awaitCount(shops, listed(typeid("10")));
        click(shops, R.id.second_house);
        await(() -> shows(shops, "总价"));
        awaitCount(shops, listed(typeid("6")));
        tap(shops, "总价");
        range(shops, "500", "700");
        awaitCount(shops, listed(typeid("6").and(p -> between(p, "price", 500, 700))));
        click(shops, R.id.renting_house);
        await(() -> shows(shops, "租金"));
        awaitCount(shops, listed(typeid("10")));
    }

    /** BuildHouseActivity (nothing in the app starts it): its tab fragment, two pages loaded, then a filter. */
    @Test
    public void officeTabFragmentGoesBackToPageOneOnANewFilter() throws Exception {
        // Adds fourteen typeid 9 offices in another district before the activity is built, so the
        // unfiltered list is longer than the seed alone. After the area filter, none of them may
        // remain in the count.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            JsonObject office = new JsonObject();
            office.addProperty("typeid", "9");
            office.addProperty("title", "莘庄写字楼" + i);
            office.addProperty("district", "上海市-上海市-闵行区-莘庄");
            added.add(store().add("products", office));
        }
        try {
            BuildHouseActivity offices = Robolectric.buildActivity(BuildHouseActivity.class).setup().get();
            awaitCount(offices, listed(typeid("9")));
            tap(offices, "区域");
            tap(offices, "浦东新区");
            tap(offices, "张江");
            awaitCount(offices, listed(typeid("9").and(p -> field(p, "district").startsWith("上海市-上海市-浦东新区-张江"))));
        } finally {
            // removeAll is given the same objects that add returned, so only these rows are taken
            // out.
            store().list("products").removeAll(added);
        }
    }
}
