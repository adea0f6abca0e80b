/*
 * Takes two owner and visitor jobs through their forms: reporting a listing, and adding, editing
 * and deleting a listing's news. It reuses the login, open, text and post helpers from
 * DetailsJobsTest. Each form is first submitted incomplete so that its validation toasts appear in
 * the order the checks run. After a successful submit the test checks the server's state again
 * through the API.
 */
package com.torrara.kdzf.details;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.house.AddHouseDynActivity;
import com.torrara.kdzf.mvp.activity.house.AddHouseReportActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDymActivity;
import com.torrara.kdzf.mvp.activity.house.HouseReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.torrara.kdzf.details.DetailsJobsTest.login;
import static com.torrara.kdzf.details.DetailsJobsTest.open;
import static com.torrara.kdzf.details.DetailsJobsTest.post;
import static com.torrara.kdzf.details.DetailsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportAndNewsTest extends AppTest {

    /**
     * The cast makes this helper fail with a ClassCastException on any view that is not an
     * EditText.
     */
    static void set(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void reportsAListingWithTagsAndAnSmsCode() throws Exception {
        login("13900000604");
        // The report information screen for listing 301 starts the report form and hands it the
        // same id.
        HouseReportActivity info = open(HouseReportActivity.class, 301);
        click(info, R.id.btnSubmit);
        Intent report = nextStarted(info);
        assertEquals(AddHouseReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(301, report.getIntExtra("id", 0));

        // The form is built from the captured intent, so it receives the id extra.
        final AddHouseReportActivity a = Robolectric.buildActivity(AddHouseReportActivity.class, report).setup().get();
        final ViewGroup rights = a.findViewById(R.id.id_flowlayout);
        final ViewGroup infos = a.findViewById(R.id.info_flowlayout);
        // Submitting is only meaningful once both tag groups have loaded: three rights tags and
        // two information tags.
        await(() -> rights.getChildCount() == 3 && infos.getChildCount() == 2);
        // With nothing filled in, the information category is the first check to fail.
        click(a, R.id.btnSubmit);
        assertEquals("请选择信息类分类", ShadowToast.getTextOfLatestToast());
        // One information tag and one rights tag are picked. The date is written straight into its
        // TextView, without going through any picker.
        infos.getChildAt(0).performClick();
        rights.getChildAt(1).performClick();
        ((TextView) a.findViewById(R.id.report_time)).setText("2026-12-01");
        set(a, R.id.report_name, "李四");
        // With the tags, date and name filled in, the phone number is the next check to fail.
        click(a, R.id.btnSubmit);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());

        set(a, R.id.house_unitprice, "13900000604");
        click(a, R.id.code_tv);
        // The code button turns disabled as soon as it is clicked.
        assertTrue(!a.findViewById(R.id.code_tv).isEnabled());
        // Advancing the main looper by two seconds runs the countdown's posted ticks, so the
        // button text now ends with its seconds suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(a, R.id.code_tv).endsWith("s"));
        set(a, R.id.content, "房子已经卖了还在挂");
        set(a, R.id.report_yz, "000000");
        // A wrong code is refused by the server. The correct code, read back from
        // backend.lastCode, then lets the report through.
        click(a, R.id.btnSubmit);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        set(a, R.id.report_yz, backend.lastCode("13900000604"));
        click(a, R.id.btnSubmit);
        // The form finishes on success, and the success toast is checked after that.
        await(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerAddsEditsAndDeletesTheListingNews() throws Exception {
        login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDymActivity.class);
        intent.putExtra("id", 300);
        intent.putExtra("type", 1); // as MyShopActivity opens it
        // The controller is kept so that the list can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<HouseDymActivity> shown = Robolectric.buildActivity(HouseDymActivity.class, intent).setup();
        final HouseDymActivity list = shown.get();
        // The RecyclerView is reached by child index inside goods_rv, as in the consultant list
        // test.
        final RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.goods_rv)).getChildAt(0)).getChildAt(0);
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.dynamic_title) != null);

        click(list, R.id.tv_right);
        Intent add = nextStarted(list);
        assertEquals(AddHouseDynActivity.class.getName(), add.getComponent().getClassName());
        final AddHouseDynActivity form = Robolectric.buildActivity(AddHouseDynActivity.class, add).setup().get();
        final ViewGroup tags = form.findViewById(R.id.id_flowlayout);
        // The form's three tags must be shown before the first submit.
        await(() -> tags.getChildCount() == 3);
        click(form, R.id.btn_confirm);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast()); // the first tag comes selected
        // Tapping the preselected first tag clears it, so the tag check becomes the one that
        // fails.
        tags.getChildAt(0).performClick();
        click(form, R.id.btn_confirm);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(2).performClick();
        set(form, R.id.dyn_title, "限时优惠");
        set(form, R.id.dyn_content, "本月签约享九五折");
        click(form, R.id.btn_confirm);
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Page 1 of the listing's news lists the newest item first, so the item just added is
        // first.
        JsonObject first = post("product/kdFindMoreDynamics", "{\"id\":\"300\",\"currentPage\":\"1\"}")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("限时优惠", first.get("title").getAsString());

        // the list reloads on return; a long press on the newest item offers edit and delete
        shown.pause().resume();
        await(() -> "限时优惠".equals(((TextView) rows.getChildAt(0).findViewById(R.id.dynamic_title)).getText().toString()));
        rows.getChildAt(0).performLongClick();
        // The line_friend entry of the long-press dialog opens the same form again, this time with
        // the item passed as a serializable bean.
        ShadowDialog.getLatestDialog().findViewById(R.id.line_friend).performClick();
        Intent edit = nextStarted(list);
        assertEquals(AddHouseDynActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getSerializableExtra("bean") != null);

        rows.getChildAt(0).performLongClick();
        // The line_video entry deletes the item. Afterwards the item that led the list before the
        // addition is first again.
        ShadowDialog.getLatestDialog().findViewById(R.id.line_video).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("二期加推", post("product/kdFindMoreDynamics", "{\"id\":\"300\",\"currentPage\":\"1\"}")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
    }
}
