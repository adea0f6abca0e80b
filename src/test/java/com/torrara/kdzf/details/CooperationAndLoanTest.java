/*
 * Covers starting a cooperation from a listing's inspection screen, and the mortgage calculator.
 * The first test uses two logins and three screens on listings 301 and 303. A member with no
 * deposit is sent on to MarginActivity after accepting the terms. A broker with a deposit gets a
 * deal whose detail screen loads. The same broker is refused on listing 301, their own. The second
 * test fills the calculator one field at a time, checks each refusal toast, and compares the month
 * count, monthly payment, interest and total for equal principal, equal instalments and a combined
 * fund and commercial loan.
 */
package com.torrara.kdzf.details;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.house.HouseInspectionActivity;
import com.torrara.kdzf.mvp.activity.house.HouseLoanActivity;
import com.torrara.kdzf.mvp.activity.mine.CooperationDetailOneActivity;
import com.torrara.kdzf.mvp.activity.mine.MarginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torrara.kdzf.details.DetailsJobsTest.login;
import static com.torrara.kdzf.details.DetailsJobsTest.open;
import static com.torrara.kdzf.details.DetailsJobsTest.started;
import static com.torrara.kdzf.details.DetailsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CooperationAndLoanTest extends AppTest {

    @Test
    public void unpaidUserIsSentToTheDepositAndPaidBrokerGetsADeal() throws Exception {
        login("13800000004"); // role 4, deposit unpaid
        final HouseInspectionActivity a = open(HouseInspectionActivity.class, 301);
        await(() -> "65m²".equals(text(a, R.id.house_area)) && "260万元".equals(text(a, R.id.house_score)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the terms
        // Submit is disabled while the terms dialog is up and is enabled by a tap on call_btn.
        assertFalse(a.findViewById(R.id.btnSubmit).isEnabled());
        click(a, R.id.call_btn);
        assertTrue(a.findViewById(R.id.btnSubmit).isEnabled());
        click(a, R.id.btnSubmit);
        // Submitting as an unpaid member raises a confirm dialog; confirming it starts
        // MarginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals(MarginActivity.class.getName(), started(a));

        login("13800000002"); // broker, deposit paid
        final HouseInspectionActivity b = open(HouseInspectionActivity.class, 303);
        click(b, R.id.call_btn);
        click(b, R.id.btnSubmit);
        await(b::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent deal = nextStarted(b);
        assertEquals(CooperationDetailOneActivity.class.getName(), deal.getComponent().getClassName());
        // The deal screen is started with the new cooperation's id, any positive number.
        assertTrue(deal.getIntExtra("id", 0) > 0);
        // Built from the very intent the inspection screen sent, so it reads the same id.
        final CooperationDetailOneActivity one = Robolectric.buildActivity(CooperationDetailOneActivity.class, deal).setup().get();
        await(() -> "陆家嘴 整租 两室".equals(text(one, R.id.house_title)));

        // one's own listing is refused by the backend
        final HouseInspectionActivity c = open(HouseInspectionActivity.class, 301);
        click(c, R.id.call_btn);
        click(c, R.id.btnSubmit);
        await(() -> "暂不支持向本人发起合作".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request keeps the screen open.
        assertFalse(c.isFinishing());
    }

    /**
     * Joins the text of every child of the results row, each followed by a bar, so four labels
     * give four bar-terminated parts. An empty string means no result yet. Every child must be a
     * TextView or the cast throws.
     */
    static String results(HouseLoanActivity a) {
        LinearLayout line = a.findViewById(R.id.line);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < line.getChildCount(); i++) {
            s.append(((TextView) line.getChildAt(i)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void mortgageCalculatorComputesFundAndCombinedLoans() throws Exception {
        final HouseLoanActivity a = Robolectric.buildActivity(HouseLoanActivity.class).setup().get();
        // each loan type shows its own inputs only
        assertTrue(a.findViewById(R.id.house_unitprice).isShown());
        assertFalse(a.findViewById(R.id.fund_unitprice).isShown());
        click(a, R.id.btnSubmit);
        // Fields are checked in turn, one toast per missing field: the total first, then the rate.
        assertEquals("总额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.house_unitprice)).setText("100");
        click(a, R.id.btnSubmit);
        assertEquals("利率不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.house_interest)).setText("3.25");
        // equal principal on 7 tenths of 100万 over 30 years at 3.25%
        click(a, R.id.btnSubmit);
        await(() -> results(a).length() > 0);
        // Equal principal, first month: 700000/360 = 1944.44 principal plus 700000 × 0.0325/12 =
        // 1895.83 interest gives 3840.28. Total interest is 700000 × 0.0325/12 × 361/2 =
        // 342197.92.
        assertEquals("总月数:360| 月供:3840.28| 总利息:342197.92| 总金额:1042197.92|", results(a));

        // equal instalments on a loan of 100万
        click(a, R.id.house_calculationtwo);
        click(a, R.id.house_styletwo);
        click(a, R.id.btnSubmit);
        await(() -> results(a).contains("4352"));
        // Equal instalments with r = 0.0325/12: 1000000 × r(1+r)^360/((1+r)^360 − 1) ≈ 4352.0632,
        // shown as 4352.06. The total uses the unrounded figure: 4352.0632 × 360 = 1566742.75.
        assertEquals("总月数:360| 月供:4352.06| 总利息:566742.75| 总金额:1566742.75|", results(a));

        // combined: 7 tenths of 100万, 30万 of it from the fund
        click(a, R.id.com_loan);
        assertFalse(a.findViewById(R.id.house_unitprice).isShown());
        assertTrue(a.findViewById(R.id.fund_unitprice).isShown());
        assertFalse(a.findViewById(R.id.com_house_unitprice).isShown()); // by loan amount: no house price
        ((EditText) a.findViewById(R.id.fund_unitprice)).setText("30"); // before any total: nothing to split
        click(a, R.id.house_calculationone);
        assertTrue(a.findViewById(R.id.com_house_unitprice).isShown());
        ((EditText) a.findViewById(R.id.com_house_unitprice)).setText("100");
        click(a, R.id.btnSubmit);
        // The fund amount was typed before any total, so the commercial amount is still empty and
        // submit is refused.
        assertEquals("商业贷款金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.fund_unitprice)).setText("30");
        // Re-entering the fund amount once a total exists splits it: 100 × 0.7 = 70, minus the
        // fund's 30, leaves 40.
        assertEquals("40", ((TextView) a.findViewById(R.id.business_unitprice)).getText().toString());
        ((EditText) a.findViewById(R.id.business_house_interest)).setText("4.9");
        click(a, R.id.btnSubmit);
        // Rates are checked per part: the commercial rate first, then the fund rate.
        assertEquals("公积金利率不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.com_house_interest)).setText("3.25");
        click(a, R.id.btnSubmit);
        // Waits until a new result replaces the earlier 4352 one.
        await(() -> results(a).contains("月供") && !results(a).contains("4352"));
        // Still equal instalments: 400000 at 4.9% gives 2122.91 and 300000 at 3.25% gives 1305.62,
        // together about 3428.5. Only that prefix is compared.
        assertTrue(results(a), results(a).startsWith("总月数:360| 月供:3428.5"));
    }
}
