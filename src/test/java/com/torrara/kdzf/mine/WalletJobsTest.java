/*
 * Checks the wallet flows under Robolectric. A funded member's refund is made, and a fresh wallet
 * screen and the bill list then show it. A zero balance is refused without a dialog, and deposit
 * payment attempts leave the member unpaid. Screens are built anew to read what the backend now
 * holds.
 */
package com.torrara.kdzf.mine;

import android.content.Intent;
import android.view.View;

import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.mine.BillActivity;
import com.torrara.kdzf.mvp.activity.mine.MarginActivity;
import com.torrara.kdzf.mvp.activity.mine.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WalletJobsTest extends MineTest {

    @Test
    public void walletShowsBalanceAndRefundsAfterConfirmThenBillsList() throws Exception {
        login("13800000501");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent(MyWalletActivity.class)).setup().get();
        // The seeded member's balance is 500, shown with two decimals.
        await(() -> "500.00".equals(text(wallet, R.id.price_tv)));
        assertTrue(text(wallet, R.id.refund_time).startsWith("可退款日期："));

        click(wallet, R.id.refund);
        // The refund is sent only after the confirmation dialog is accepted.
        confirm();
        await(() -> wallet.findViewById(R.id.parentview).getVisibility() == View.GONE);

        // A new screen reloads from the backend. With the refund pending, the button shows that
        // state and is disabled against a second request.
        MyWalletActivity again = Robolectric.buildActivity(MyWalletActivity.class, intent(MyWalletActivity.class)).setup().get();
        await(() -> "退款中".equals(text(again, R.id.refund)));
        assertFalse(again.findViewById(R.id.refund).isEnabled());

        click(again, R.id.bill);
        Intent bills = nextStarted(again);
        assertEquals(BillActivity.class.getName(), bills.getComponent().getClassName());
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, bills).setup().get();
        await(() -> count(bill, R.id.goods_rv) >= 2);
        assertEquals("我的账单", text(bill, R.id.title));
        // Bills are listed newest first: row 0 is the pending refund and row 1 is the earlier
        // deposit payment.
        assertEquals("保证金退款", rowText(bill, R.id.goods_rv, 0, R.id.title));
        assertEquals("退款申请中", rowText(bill, R.id.goods_rv, 0, R.id.status));
        assertEquals("缴纳保证金", rowText(bill, R.id.goods_rv, 1, R.id.title));
        assertEquals("支付成功", rowText(bill, R.id.goods_rv, 1, R.id.status));
    }

    @Test
    public void zeroBalanceIsNotRefunded() throws Exception {
        login("13900008001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent(MyWalletActivity.class)).setup().get();
        await(() -> wallet.findViewById(R.id.parentview).getVisibility() == View.GONE);
        assertEquals("0.00", text(wallet, R.id.price_tv));
        // With a balance of 0.00 the refund button only shows a toast. The null latest dialog
        // proves no confirmation was opened.
        click(wallet, R.id.refund);
        assertEquals("当前账户无金额可退", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void depositByAlipayOrWechatStaysUnpaid() throws Exception {
        login("13900008002");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent(MyWalletActivity.class)).setup().get();
        click(wallet, R.id.recharge);
        Intent pay = nextStarted(wallet);
        assertEquals(MarginActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<MarginActivity> controller = Robolectric.buildActivity(MarginActivity.class, pay).setup();
        MarginActivity margin = controller.get();
        assertEquals("缴纳保证金", text(margin, R.id.title));

        // The first attempt uses whichever method the screen starts with. The failure toast leaves
        // the screen open for another try.
        click(margin, R.id.pay_btn);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(margin.isFinishing());

        Thread.sleep(1100);
        click(margin, R.id.wechat_pay);
        click(margin, R.id.pay_btn);
        // Two payment log entries mean both attempts, one per method, reached the backend.
        await(() -> post("paylog/findAll", "{\"memberid\":\"" + SPStorage.getCurrentID() + "\"}")
                .getAsJsonObject("data").get("totalSize").getAsInt() == 2);

        // The screen is torn down before the checks. Even after that, the stored level and the
        // backend's isPay both still read 1.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        await(() -> true);
        assertEquals("1", SPStorage.getCurrentLevel());
        assertEquals("1", post("member/kdfindOne", "{\"token\":\"" + SPStorage.getCurrentToken() + "\"}")
                .getAsJsonObject("data").get("isPay").getAsString());
    }
}
