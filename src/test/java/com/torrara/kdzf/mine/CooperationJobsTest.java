/*
 * Moves cooperation deals between a listing side and an applicant through their status steps on
 * the three detail screens, and checks the tabs of the list screen. deal reads a deal's server
 * record with the current token, so it only works after login. withId builds a screen intent that
 * carries the deal id as an int extra. Each step taps tv_confirm or tv_cancel, then waits for a
 * status text or for the activity to finish, and then compares the server record, so the screen
 * and the backend are checked together. Every test depends on the starting state of particular
 * deal ids on the backend.
 */
package com.torrara.kdzf.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.PdfActivity;
import com.torrara.kdzf.mvp.activity.mine.CooperationDetailOneActivity;
import com.torrara.kdzf.mvp.activity.mine.CooperationDetailThereActivity;
import com.torrara.kdzf.mvp.activity.mine.CooperationDetailTwoActivity;
import com.torrara.kdzf.mvp.activity.mine.MyCooperationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CooperationJobsTest extends MineTest {

    /**
     * Returns only the data object. The id is sent as a JSON string here, while withId puts it on
     * intents as an int.
     */
    static JsonObject deal(int id) throws Exception {
        return post("cooperation/findOne", "{\"id\":\"" + id + "\",\"token\":\"" + SPStorage.getCurrentToken() + "\"}").getAsJsonObject("data");
    }

    /**
     * An int extra, which matches the getIntExtra check on the row intent in the list test.
     */
    static Intent withId(Class<? extends android.app.Activity> cls, int id) {
        return intent(cls).putExtra("id", id);
    }

    @Test
    public void listingSideAcceptsViewingThenSendsTheAddress() throws Exception {
        login("13800000501");
        // Deal 501 starts out waiting for the listing side to confirm a viewing.
        CooperationDetailOneActivity one = Robolectric.buildActivity(CooperationDetailOneActivity.class, withId(CooperationDetailOneActivity.class, 501)).setup().get();
        await(() -> "待确认看房申请".equals(text(one, R.id.cooperation_status)));
        assertEquals("接受看房申请", text(one, R.id.tv_confirm));
        // Accepting changes the status text in place; the screen stays open.
        click(one, R.id.tv_confirm);
        await(() -> "申请看房成功!".equals(text(one, R.id.cooperation_status)));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        // After acceptance, tv_cancel moves on to the second detail step and does not cancel.
        click(one, R.id.tv_cancel);
        Intent next = nextStarted(one);
        assertEquals(CooperationDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        CooperationDetailTwoActivity two = Robolectric.buildActivity(CooperationDetailTwoActivity.class, next).setup().get();
        await(() -> two.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // With no address entered, confirm stops at a toast and the screen stays open.
        click(two, R.id.tv_confirm);
        assertEquals("请填写房屋地址", ShadowToast.getTextOfLatestToast());
        ((EditText) two.findViewById(R.id.house_address)).setText("上城区钱江路8号2幢301");
        click(two, R.id.tv_confirm);
        await(two::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CooperationDetailThereActivity.class.getName(), nextStarted(two).getComponent().getClassName());

        // The submit stored status 5 and type 2, and it holds the address as a one-entry JSON
        // string under a Chinese label.
        JsonObject deal = deal(501);
        assertEquals(5, deal.get("status").getAsInt());
        assertEquals("2", deal.get("type").getAsString());
        assertEquals("{\"房屋坐落于\":\"上城区钱江路8号2幢301\"}", deal.get("guestinfo").getAsString());

        // on its own request, accepted (status 2), the applicant files its customer: the phone inputs are on screen
        CooperationDetailTwoActivity filing = Robolectric.buildActivity(CooperationDetailTwoActivity.class, withId(CooperationDetailTwoActivity.class, 502)).setup().get();
        await(() -> filing.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // isShown and not getVisibility, so every ancestor of the input must be visible as well.
        assertTrue(filing.findViewById(R.id.verificationCodeInput).isShown());
        ((EditText) filing.findViewById(R.id.paper_name)).setText("钱先生");
        typeDigits(filing.findViewById(R.id.verificationCodeInput), "13700000001");
        click(filing, R.id.tv_confirm);
        await(filing::isFinishing);
        // contains is used because hostinfo is a JSON string that also holds other keys, such as
        // the customer name.
        assertTrue(deal(502).get("hostinfo").getAsString().contains("\"客户电话1\":\"13700000001\""));
    }

    @Test
    public void signingCompletesTheDealAndOpensItsContract() throws Exception {
        login("13800000501");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CooperationDetailTwoActivity two = Robolectric.buildActivity(CooperationDetailTwoActivity.class, withId(CooperationDetailTwoActivity.class, 503)).setup().get();
        // Deal 503 starts at the signing step, which the confirm label shows.
        await(() -> "确认无误，完成签字".equals(text(two, R.id.tv_confirm)));
        click(two, R.id.tv_confirm);
        await(two::isFinishing);
        assertEquals(7, deal(503).get("status").getAsInt());

        // The third step screen is built from the intent that two started as it finished.
        CooperationDetailThereActivity there = Robolectric.buildActivity(CooperationDetailThereActivity.class, nextStarted(two)).setup().get();
        await(() -> "已完成签约!".equals(text(there, R.id.cooperation_status)));
        assertEquals("查看合同", text(there, R.id.tv_confirm));
        click(there, R.id.tv_confirm);
        Intent pdf = nextStarted(there);
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The viewer must get the contract URL held in the server record.
        assertEquals(deal(503).get("contract").getAsString(), pdf.getStringExtra("url"));

        PdfActivity viewer = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        await(() -> viewer.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // Looks the file up under the name the viewer is expected to use: the cache directory,
        // then pdf, the url's String.hashCode and .pdf. hashCode can be negative, which gives
        // names such as pdf-12345.pdf.
        File file = new File(viewer.getCacheDir(), "pdf" + pdf.getStringExtra("url").hashCode() + ".pdf");
        // ISO-8859-1 maps each byte to one char, so the header check works on binary content.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
    }

    @Test
    public void pendingAndDoneTabsAndTheApplicantCancels() throws Exception {
        login("13800000504");
        // type is passed as an int extra; with type 2 the screen opens on a tab holding one
        // waiting request.
        Intent list = intent(MyCooperationActivity.class).putExtra("type", 2);
        MyCooperationActivity deals = Robolectric.buildActivity(MyCooperationActivity.class, list).setup().get();
        await(() -> deals.findViewById(R.id.parentview).getVisibility() == View.GONE);
        assertEquals("合作管理页", text(deals, R.id.title));
        assertEquals(1, count(deals, R.id.goods_rv));
        assertEquals("等待确认看房申请", rowText(deals, R.id.goods_rv, 0, R.id.order_status));
        assertEquals("湖畔花园 整租两室", rowText(deals, R.id.goods_rv, 0, R.id.house_title));
        assertEquals("70m² 5200元/月", rowText(deals, R.id.goods_rv, 0, R.id.house_price));

        // On the applicant's pending row, tv_confirm cancels the request: the deal goes to status
        // 4 and the row leaves the pending tab.
        clickRow(deals, R.id.goods_rv, 0, R.id.tv_confirm);
        // All three conditions sit in one await because the toast can appear before the list
        // reloads and the overlay hides.
        await(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()) && count(deals, R.id.goods_rv) == 0
                && deals.findViewById(R.id.parentview).getVisibility() == View.GONE);
        assertEquals(4, deal(504).get("status").getAsInt());

        // line_received switches to the tab that holds the refused deal first and the cancelled
        // deal second.
        click(deals, R.id.line_received);
        await(() -> count(deals, R.id.goods_rv) == 2);
        assertEquals("房源方拒绝看房申请!", rowText(deals, R.id.goods_rv, 0, R.id.order_status));
        assertEquals("客源方取消看房申请!", rowText(deals, R.id.goods_rv, 1, R.id.order_status));
        clickRow(deals, R.id.goods_rv, 1);
        Intent one = nextStarted(deals);
        assertEquals(CooperationDetailOneActivity.class.getName(), one.getComponent().getClassName());
        // 0 is the default, so a missing or non-int id extra fails this check.
        assertEquals(504, one.getIntExtra("id", 0));
    }
}
