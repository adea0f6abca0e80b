/*
 * Drives the search screen from login to result lists. It opens SearchActivity with the intent
 * MainActivity starts, then checks that an empty keyword only toasts. A real keyword must give one
 * result row per distinct typeid among the matching stored products. Each row's label carries its
 * own count, and tapping it must open the matching list with the keyword passed on. A keyword
 * nothing matches must empty the list and show the empty-state text.
 */
package com.torrara.kdzf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torrara.kdzf.mvp.activity.house.HouseSendClassActivity;
import com.torrara.kdzf.mvp.activity.house.NewBuildHouseActivity;
import com.torrara.kdzf.mvp.activity.house.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchJobsTest extends HomeAreaTest {

    @Test
    public void keywordCountsPerTypeOpenTheMatchingList() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.con_edit);
        // Building from the started intent hands SearchActivity whatever extras the main screen
        // put in it.
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(main)).setup().get();

        click(search, R.id.search);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // An empty keyword must stop at the toast without starting any activity.
        assertNull(nextStarted(search));

        ((EditText) search.findViewById(R.id.con_edit)).setText("张江");
        click(search, R.id.search);
        final View list = search.findViewById(R.id.goods_rv);
        // Name and title are joined before the test, so a keyword split across them also counts:
        // name ending in 张 plus title starting with 江 matches.
        java.util.function.Predicate<com.google.gson.JsonObject> named = p -> (field(p, "name") + field(p, "title")).contains("张江");
        java.util.Set<String> types = new java.util.HashSet<>();
        // The set collapses duplicates, so three matching products spread over typeids 4 and 5
        // give two expected rows.
        for (com.google.gson.JsonObject p : store().filter("products", named)) {
            types.add(field(p, "typeid"));
        }
        // The results arrive asynchronously, so this waits until the row count equals the number
        // of distinct types.
        await(() -> count(list) == types.size());
        // The label must match exactly, including the count of listed products that are typeid 4
        // and match the keyword.
        tap(search, "二手房—约" + listed(typeid("4").and(named)) + "条");
        Intent resales = nextStarted(search);
        assertEquals(HouseSendClassActivity.class.getName(), resales.getComponent().getClassName());
        assertEquals("张江", resales.getStringExtra("title"));
        tap(search, "写字楼出售—约" + listed(typeid("5").and(named)) + "条");
        Intent offices = nextStarted(search);
        assertEquals(NewBuildHouseActivity.class.getName(), offices.getComponent().getClassName());
        // The -1 default makes a missing "type" extra fail instead of passing as 0.
        assertEquals(1, offices.getIntExtra("type", -1));
        NewBuildHouseActivity officeList = Robolectric.buildActivity(NewBuildHouseActivity.class, offices).setup().get();
        // The office list shows the keyword in its own search field.
        assertEquals("张江", ((android.widget.TextView) officeList.findViewById(R.id.con_edit)).getText().toString());

        ((EditText) search.findViewById(R.id.con_edit)).setText("火星");
        click(search, R.id.search);
        // Both conditions sit in one wait, so a stale list still on screen cannot pass.
        await(() -> count(list) == 0 && shows(search, "暂无数据"));
    }
}
