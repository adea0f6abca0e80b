/*
 * Mortgage calculator screen: a tab picks the loan type (type 0 fund, 1 commercial, 2 combined),
 * one pair of options picks the calculation mode and another the repayment method. loadLayout
 * shows the matching input rows. On its first call it also adds watchers that, in combined mode,
 * derive the loan total from house price and proportion and split it into fund and commercial
 * parts. On submit, SetData validates the inputs, scales amounts by 10000 and rates by 1/100, and
 * passes a string map to the presenter's getHouseLoan. The presenter answers through onGetLoan or
 * onError; both hide the waiting overlay (parentview), and onGetLoan lists the result rows in
 * line.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseLoanBean;
import com.torrara.kdzf.mvp.presenter.good.HouseLoanPresenter;
import com.torrara.kdzf.mvp.view.good.IHouseLoanView;
import com.torrara.kdzf.util.EditTextJudgeNumberWatcher;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class HouseLoanActivity extends BaseActivity<IHouseLoanView, HouseLoanPresenter> implements IHouseLoanView {


    @BindView(R.id.fund_loan)
    TextView fundLoan;
    @BindView(R.id.business_loan)
    TextView businessLoan;
    @BindView(R.id.com_loan)
    TextView comLoan;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.proportion_line)
    LinearLayout proportionLine;
    @BindView(R.id.com_proportion_line)
    LinearLayout comProportionLine;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.com_line)
    LinearLayout comLine;
    @BindView(R.id.fund_line)
    LinearLayout fundLine;
    @BindView(R.id.house_unitprice)
    EditText houseUnitprice;
    @BindView(R.id.house_proportion)
    TextView houseProportion;
    @BindView(R.id.house_year)
    TextView houseYear;
    @BindView(R.id.house_interest)
    EditText houseInterest;
    @BindView(R.id.com_unitprice)
    EditText comUnitprice;
    @BindView(R.id.com_house_proportion)
    TextView comHouseProportion;
    @BindView(R.id.com_house_year)
    TextView comHouseYear;
    @BindView(R.id.com_house_interest)
    EditText comHouseInterest;
    @BindView(R.id.fund_unitprice)
    EditText fundUnitprice;
    @BindView(R.id.business_unitprice)
    TextView businessUnitprice;
    @BindView(R.id.business_house_year)
    TextView businessHouseYear;
    @BindView(R.id.business_house_interest)
    EditText businessHouseInterest;
    @BindView(R.id.com_price_line)
    RelativeLayout comPriceLine;
    @BindView(R.id.com_priceloan_line)
    RelativeLayout comPriceloanLine;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.com_house_unitprice)
    EditText comHouseUnitprice;
    @BindView(R.id.com_price)
    TextView comPrice;
    @BindView(R.id.com_priceloan)
    TextView comPriceloan;
    @BindView(R.id.fund_priceloan)
    TextView fundPriceloan;
    @BindView(R.id.business_priceloan)
    TextView businessPriceloan;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.interest)
    TextView interest;
    @BindView(R.id.house_styleone)
    TextView houseStyleOne;
    @BindView(R.id.house_styletwo)
    TextView houseStyleTwo;
    @BindView(R.id.house_calculationone)
    TextView houseCalculationOne;
    @BindView(R.id.house_calculationtwo)
    TextView houseCalculationTwo;
    @BindView(R.id.price)
    TextView Price;


    @Override
    public int getRootViewId() {
        return R.layout.housing_loan_activity;
    }

    @Override
    public void initUI() {
        // The first argument's tab label is set to 15 and the second's to 13. The -1 matches no
        // case, so at start only the current tab changes.
        hintTabWithVisiTab(type, -1);
        // The first call also registers the combined-mode text watchers; later calls skip that.
        loadLayout();
        //修改监听EditText输入数字的范围
        houseInterest.addTextChangedListener(new EditTextJudgeNumberWatcher(houseInterest));
        comHouseInterest.addTextChangedListener(new EditTextJudgeNumberWatcher(comHouseInterest));
        businessHouseInterest.addTextChangedListener(new EditTextJudgeNumberWatcher(businessHouseInterest));
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public HouseLoanPresenter createPresenter() {
        // The presenter is built with the application object from getApp.
        return new HouseLoanPresenter(getApp());
    }

    /**
     * Sent to the server one-based as "type": 0 becomes "1", 2 becomes "3".
     */
    private int type = 0;//选择的贷款类型 公积金 商贷 组合
    /**
     * 0 derives the loan from total house price × proportion; 1 takes the entered amount as the
     * loan itself.
     */
    private int CalculationStatus = 0; //选择的计算类型
    /**
     * 0 is equal principal and 1 is equal installment, per the click cases; sent one-based as
     * "status".
     */
    private int RepaymentStatus = 0; //选择的还款方式
    /**
     * loadLayout runs on every tab or mode change. Without this flag each call would add another
     * pair of watchers, and one edit would run the derivation several times.
     */
    private boolean textWatchersAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 根据贷款的类型选择出现不同的元素
     */
    private void loadLayout() {
        if (type == 0 || type == 1) {//0是公积金 1是商贷 否则是组合

            comLine.setVisibility(View.GONE);

            fundLine.setVisibility(View.VISIBLE);

            // In mode 0 the amount field is labelled as house price and the proportion row is
            // shown; in mode 1 it is labelled as loan amount and the proportion row is hidden.
            if (CalculationStatus == 0) {//最大总额
                Price.setText("房价总额");
                proportionLine.setVisibility(View.VISIBLE);
            } else {
                Price.setText("贷款金额");
                proportionLine.setVisibility(View.GONE);
            }

            if (type == 0) {
                interest.setText("公积金利率");
            } else {
                interest.setText("商贷利率");
            }

        } else {

            comLine.setVisibility(View.VISIBLE);

            fundLine.setVisibility(View.GONE);

            // In combined mode the house-price, derived-loan and proportion rows appear only in
            // mode 0.
            if (CalculationStatus == 0) {
                comPriceLine.setVisibility(View.VISIBLE);
                comPriceloanLine.setVisibility(View.VISIBLE);
                comProportionLine.setVisibility(View.VISIBLE);

            } else {
                comPriceLine.setVisibility(View.GONE);
                comPriceloanLine.setVisibility(View.GONE);
                comProportionLine.setVisibility(View.GONE);

            }
        }

        // Clears result rows left by onGetLoan so an old result is not shown under a new layout.
        line.removeAllViews();

        if (textWatchersAdded) {
            return;
        }
        textWatchersAdded = true;

        //房价总额修改，按比例计算贷款总额
        comHouseUnitprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty and "0" input are skipped, and both texts must parse as ints. Integer
                // division truncates: if StringProportion yields 7 and the price is 150, 7×150/10
                // = 105. Writing 105 into fundUnitprice fires its watcher, which sets the
                // commercial part to 105−105 = 0.
                if (StringUtils.isNotEmpty(charSequence.toString()) && !"0".equals(charSequence.toString())) {
                    int houseprice = Integer.valueOf(StringUtils.StringProportion(comHouseProportion.getText().toString())) * Integer.valueOf(comHouseUnitprice.getText().toString()) / 10;
                    comUnitprice.setText(houseprice + "");
                    fundUnitprice.setText(houseprice + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //公积金金额修改，同步商贷金额
        fundUnitprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the fund text is empty the "0" test is always true, so the commercial part
                // takes the whole total. Otherwise commercial = total − fund: total 105 and fund
                // 40 give 65. A fund amount above the total is reset to the total, which re-runs
                // this watcher and sets commercial to 0.
                if (!StringUtils.isNotEmpty(charSequence.toString()) && !"0".equals(charSequence.toString())) {
                    businessUnitprice.setText(comUnitprice.getText().toString());
                } else if (StringUtils.isNotEmpty(comUnitprice.getText().toString())) {
                    int comprice = Integer.valueOf(comUnitprice.getText().toString());
                    int price = Integer.valueOf(charSequence.toString());
                    if (price <= comprice) {
                        businessUnitprice.setText((comprice - price) + "");
                    } else {
                        fundUnitprice.setText(comprice + "");
                        ShowToast.showToast(context, "价格不能高于贷款总额");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    private void SetData() {
        if (type == 0 || type == 1) {//0是公积金 1是商贷 否则是组合
            // Single-loan mode needs both the amount and the rate. The years and proportion come
            // from labels, not typed text.
            if (!StringUtils.isNotEmpty(houseUnitprice.getText())) {
                toast("总额不能为空");
                return;
            }
            if (!StringUtils.isNotEmpty(houseInterest.getText())) {
                toast("利率不能为空");
                return;
            }

            Double price;
            if (CalculationStatus == 0) {//最大总额
                // Computed in doubles, so unlike the combined watcher nothing is truncated.
                // Proportion 7 and price 150 give 7×150/10×10000 = 1,050,000.
                price = Double.valueOf(StringUtils.StringProportion(houseProportion.getText().toString())) * Double.valueOf(houseUnitprice.getText().toString()) / 10 * 10000;
            } else {
                price = Double.valueOf(houseUnitprice.getText().toString()) * 10000;
            }
            // Two fixed decimals with no grouping, so 1050000 is sent as "1050000.00".
            DecimalFormat df = new DecimalFormat("######0.00");
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + (type + 1));
            map.put("status", "" + (RepaymentStatus + 1));
            map.put("totalMonth", StringUtils.StringYear(houseYear.getText().toString()));
            // Only the fund or the commercial pair is sent, never both. A rate typed as 4.9 is
            // sent as 0.049.
            if (type == 0) {
                map.put("fundTotal", "" + df.format(price));
                map.put("fundYearRate", "" + Double.valueOf(houseInterest.getText().toString()) / 100);
            } else {
                map.put("businessTotal", "" + df.format(price));
                map.put("businessYearRate", "" + Double.valueOf(houseInterest.getText().toString()) / 100);
            }
            getPresenter().getHouseLoan(map);
            // The overlay stays visible until onGetLoan or onError hides it.
            parentview.setVisibility(View.VISIBLE);//显示等待框

        } else {

            // The short-circuit || parses only non-empty text, and each part must be above zero.
            // Both checks apply to the values the watchers wrote or the user edited.
            if (!StringUtils.isNotEmpty(fundUnitprice.getText()) || Integer.valueOf(fundUnitprice.getText().toString()) <= 0) {
                toast("公积金贷款金额不能为空");
                return;
            }

            if (!StringUtils.isNotEmpty(businessUnitprice.getText()) || Integer.valueOf(businessUnitprice.getText().toString()) <= 0) {
                toast("商业贷款金额不能为空");
                return;
            }

            if (!StringUtils.isNotEmpty(businessHouseInterest.getText())) {
                toast("商业利率不能为空");
                return;
            }

            if (!StringUtils.isNotEmpty(comHouseInterest.getText())) {
                toast("公积金利率不能为空");
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("type", "" + (type + 1));
            map.put("status", "" + (RepaymentStatus + 1));
            map.put("totalMonth", StringUtils.StringYear(comHouseYear.getText().toString()));
            // Integer arithmetic, so 40 becomes "400000" with no decimal part, unlike the
            // formatted single-loan totals.
            map.put("fundTotal", "" + Integer.valueOf(fundUnitprice.getText().toString()) * 10000);
            map.put("fundYearRate", "" + Double.valueOf(comHouseInterest.getText().toString()) / 100);
            map.put("businessTotal", "" + (Integer.valueOf(businessUnitprice.getText().toString()) * 10000));
            map.put("businessYearRate", "" + Double.valueOf(businessHouseInterest.getText().toString()) / 100);
            getPresenter().getHouseLoan(map);
            parentview.setVisibility(View.VISIBLE);//显示等待框
        }
    }

    /**
     * Equal arguments change nothing, so clicking the current tab leaves its size alone. Values
     * outside 0–2 are ignored in either switch.
     */
    private void hintTabWithVisiTab(int inVisible, int Visible) {
        if (inVisible != Visible) {

            switch (inVisible) {
                case 0:
                    fundLoan.setTextSize(15);
                    break;
                case 1:
                    businessLoan.setTextSize(15);
                    break;
                case 2:
                    comLoan.setTextSize(15);
                    break;
            }

            switch (Visible) {
                case 0:
                    fundLoan.setTextSize(13);
                    break;
                case 1:
                    businessLoan.setTextSize(13);
                    break;
                case 2:
                    comLoan.setTextSize(13);
                    break;
            }

        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
        parentview.setVisibility(View.GONE);//隐藏等待框
    }

    @Override
    public void onGetLoan(HouseLoanBean s) {

        parentview.setVisibility(View.GONE);//隐藏等待框
        HouseLoanBean data = s;
        // A null result only hides the overlay and scrolls.
        if (data != null) {
            // Four rows (months, monthly payment, total interest, total amount) replace any
            // earlier result.
            line.removeAllViews();

            TextView textView = new TextView(context);
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(16);
            textView.setTextColor(context.getResources().getColor(R.color.red));
            textView.setText("总月数:" + data.getAllMonth());
            line.addView(textView);

            TextView textView1 = new TextView(context);
            textView1.setPadding(20, 20, 20, 20);
            textView1.setTextSize(16);
            textView1.setTextColor(context.getResources().getColor(R.color.red));
            textView1.setText(" 月供:" + data.getBenxi());
            line.addView(textView1);

            TextView textView2 = new TextView(context);
            textView2.setPadding(20, 20, 20, 20);
            textView2.setTextSize(16);
            textView2.setTextColor(context.getResources().getColor(R.color.red));
            textView2.setText(" 总利息:" + data.getLixicount());
            line.addView(textView2);

            TextView textView3 = new TextView(context);
            textView3.setPadding(20, 20, 20, 20);
            textView3.setTextSize(16);
            textView3.setTextColor(context.getResources().getColor(R.color.red));
            textView3.setText(" 总金额:" + data.getAllcount());
            line.addView(textView3);

        }
        // Scrolls to the bottom of the scroll view after every response, including a null one.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Uses v only for its window token and then clears v's focus; every caller here passes
     * comPrice.
     */
    public void hideInputMethod(View v) {//隐藏输入法

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();

    }

    @OnClick({R.id.black, R.id.fund_loan, R.id.business_loan, R.id.com_loan, R.id.house_calculationone, R.id.house_calculationtwo, R.id.house_styleone, R.id.house_styletwo,
            R.id.house_proportion, R.id.house_year, R.id.house_interest, R.id.com_house_year, R.id.com_house_interest, R.id.business_house_year, R.id.business_house_interest, R.id.btnSubmit})
    public void onViewClicked(View view) {
        // house_interest, com_house_interest and business_house_interest are bound for clicks but
        // have no case here, so their clicks do nothing.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.fund_loan:
                // The tab sizes are swapped before type changes, so the old type can be passed as
                // the tab to shrink.
                hintTabWithVisiTab(0, type);
                type = 0;
                loadLayout();
                break;
            case R.id.business_loan:
                hintTabWithVisiTab(1, type);
                type = 1;
                loadLayout();
                break;
            case R.id.com_loan:
                hintTabWithVisiTab(2, type);
                type = 2;
                loadLayout();
                break;
            case R.id.house_proportion:
                // Hides the keyboard before handing the label and its array resource to
                // TimeUtils.TimeHour.
                hideInputMethod(comPrice);
                TimeUtils.TimeHour(houseProportion, context, R.array.proportion);
                break;
            case R.id.btnSubmit:
                SetData();
                break;
            case R.id.house_year:
                hideInputMethod(comPrice);
                TimeUtils.TimeHour(houseYear, context, R.array.year);
                break;
            case R.id.house_calculationone: //最大总额
                CalculationStatus = 0;
                // The selected option gets icon_check and the other gets icon_yuan. loadLayout
                // runs because the mode decides which rows are visible.
                houseCalculationOne.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                houseCalculationTwo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                loadLayout();
                break;
            case R.id.house_calculationtwo: //贷款总额
                CalculationStatus = 1;
                houseCalculationTwo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                houseCalculationOne.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                loadLayout();
                break;
            case R.id.house_styleone: //等额本金
                // The repayment choice changes no layout; it only affects the "status" value
                // SetData sends.
                RepaymentStatus = 0;
                houseStyleOne.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                houseStyleTwo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);

                break;
            case R.id.house_styletwo: //等额本息
                RepaymentStatus = 1;
                houseStyleTwo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                houseStyleOne.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                break;
            case R.id.com_house_year:
                hideInputMethod(comPrice);
                TimeUtils.TimeHour(comHouseYear, context, R.array.year);
                break;
            case R.id.business_house_year:
                hideInputMethod(comPrice);
                TimeUtils.TimeHour(businessHouseYear, context, R.array.year);
                break;
        }
    }
}
