/*
 * Binds each cooperation record from a list response to one row of a recycler list, and hands
 * every tap in that row to a host-supplied CheckInterface. The row's text, badge and buttons
 * depend on which side of the record the logged-in user is on: the host member or the guest
 * member. They also depend on the record's numeric status and its "1"/"2" type. setData first
 * resets the optional views, then fills the counterpart's details and the status-specific
 * controls, then the listing summary, and last re-binds all click listeners to the current record.
 * setCheckInterface must be called before any row can be tapped.
 */
package com.torrara.kdzf.mvp.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.bean.CooperationListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * List adapter whose items are CooperationListBean.DataBean; every view type is served by the
 * single ViewHolder below.
 */
public class CooperationAdapter extends RecyclerArrayAdapter<CooperationListBean.DataBean> {
    /**
     * Receives every click from every row; all listeners call it directly, with no null check, so
     * it has to be set before rows become clickable.
     */
    private CheckInterface checkInterface;

    public CooperationAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the callback for all rows at once, since each listener reads this field when it
     * fires rather than when it is bound.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Callbacks a screen implements to act on a row; the adapter only collects arguments and never
     * performs the action itself.
     */
    public interface CheckInterface {
        /**
         * id is the record id and checkType is 1 for the left button, 2 for the right. status is
         * the record status when tapped. direction is always 1 for the left button and is the
         * host/guest tag (1 or 2) for the right.
         */
        void btn(int id, int checkType, int status, int direction);

        void phone(String phone);

        /**
         * type is 1 when the record's host info is passed and 2 when its guest info is passed.
         */
        void customer(int type, String hostinfo);

        void contract(String file);

        void business(String file);

        /**
         * Receives the listing id of the record, not the record id.
         */
        void report(int id);
    }

    /**
     * The viewType argument is ignored because every row uses the same layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Views are looked up with $(id) in field initializers. These run after the super constructor
     * has inflated cooperation_item, which is why the lookups find the views.
     */
    public class ViewHolder extends BaseViewHolder<CooperationListBean.DataBean> {
        TextView order_status = $(R.id.order_status);
        TextView order_time = $(R.id.order_time);
        ImageView order_type = $(R.id.order_type);

        TextView house_title = $(R.id.house_title);
        TextView house_price = $(R.id.house_price);

        TextView user_name = $(R.id.user_name);
        ImageView house_img = $(R.id.house_img);

        TextView user_no = $(R.id.user_no);
        TextView customer_info = $(R.id.customer_info);

        LinearLayout company_line = $(R.id.company_line);

        ImageView user_phone = $(R.id.user_phone);
        TextView company_name = $(R.id.company_name);

        TextView business_img = $(R.id.business_img);

        TextView tv_cancel = $(R.id.tv_cancel);
        TextView tv_confirm = $(R.id.tv_confirm);

        TextView user_name_tv = $(R.id.user_name_tv);
        TextView tv_default = $(R.id.tv_default);
        LinearLayout tips_line = $(R.id.tips_line);

        TextView tips_tv = $(R.id.tips_tv);
        TextView contract_tv = $(R.id.contract_tv);
        TextView house_info = $(R.id.house_info);

        /**
         * Inflates cooperation_item into the parent; the fields above are resolved right after
         * this call returns.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.cooperation_item);
        }

        /**
         * Recycled holders keep the previous row's state, so every optional view is hidden first,
         * and each branch re-shows only what its status needs.
         */
        @Override
        public void setData(CooperationListBean.DataBean data) {
            // The report link, tip box, contract link, customer-info and house-info links are
            // hidden here, and only the status branches below turn them back on.
            tv_default.setVisibility(View.GONE);
            tips_line.setVisibility(View.GONE);
            contract_tv.setVisibility(View.GONE);
            customer_info.setVisibility(View.GONE);
            house_info.setVisibility(View.GONE);
            user_no.setText("");
            // Statuses 1, 5 and 6 show the expiry timestamp converted to a date string; for host
            // status 2 this line is overwritten further down with a viewing reminder.
            if (data.getStatus() == 1 || data.getStatus() == 5 || data.getStatus() == 6) {
                order_time.setVisibility(View.VISIBLE);
                TextUtils.SetText(order_time, "失效时间：" + TimeUtils.stampToDate("" + data.getExpiredate()));
            } else {
                order_time.setVisibility(View.GONE);
            }
            // confirm button tag: 1 when the current user is the host member, 2 when the guest member
            if (data.getHostmemberid() == SPStorage.getCurrentID()) {
                // The confirm button's tag records which side the user is on; the confirm listener
                // later passes it as direction. For example, a host tapping confirm sends
                // direction 1.
                tv_confirm.setTag(1);
                order_type.setImageResource(R.mipmap.biaoqian_faqi);
                // The badge is first set to the default image, then overridden by type; with type
                // "2" the host sees the other badge.
                if ("1".equals(data.getType())) {
                    order_type.setImageResource(R.mipmap.biaoqian_faqi);
                } else if ("2".equals(data.getType())) {
                    order_type.setImageResource(R.mipmap.biaoqian_shoudao);
                }
                TextUtils.SetText(user_name_tv, "房源方经纪人");
                // On the host side the counterpart shown is the guest member, so all contact, ID,
                // company and licence fields below read from getGuestmember().
                TextUtils.SetText(user_name, data.getGuestmember().getName());
                user_phone.setTag(data.getGuestmember().getPhonenum());
                // The ID number is shown only when present, run through subCardStr; otherwise the
                // empty text set at the start of setData stays.
                if (StringUtils.isNotEmpty(data.getGuestmember().getPersonnum())) {
                    TextUtils.SetText(user_no, StringUtils.subCardStr(data.getGuestmember().getPersonnum()));
                }
                if (StringUtils.isNotEmpty(data.getGuestmember().getCompanyname())) {
                    company_line.setVisibility(View.VISIBLE);
                    TextUtils.SetText(company_name, data.getGuestmember().getCompanyname());
                } else {
                    company_line.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(data.getGuestmember().getBusinesslicenseimg())) {
                    business_img.setVisibility(View.VISIBLE);
                    business_img.setTag(data.getGuestmember().getBusinesslicenseimg());
                } else {
                    business_img.setVisibility(View.GONE);
                }
                // Host-side status chain. Statuses 5 and 6 are split by type, and a status/type
                // pair not listed here leaves the order status text and buttons as they were.
                if (data.getStatus() == 1) {
                    order_status.setText("等待确认看房申请");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setText("取消");
                    tv_confirm.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 2) {
                    // Status 2 is not in the expiry set above, so order_time is made visible again
                    // here to carry the viewing reminder instead of a date.
                    order_time.setVisibility(View.VISIBLE);
                    TextUtils.SetText(order_time, "请完成线下带看");
                    order_status.setText("申请看房成功!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText("我已看房并发起签约");
                    tv_default.setVisibility(View.VISIBLE);
                    tips_line.setVisibility(View.VISIBLE);
                    // Html.fromHtml renders the font tag as grey text after the label. The
                    // embedded newlines are treated as whitespace by HTML parsing, so line
                    // wrapping is left to the TextView.
                    String data1 = "温馨提示：<font color='#6C6C6C'>双方完成看房时，如有一方不签署合作协议请点击下方举报\n按钮上传含人脸及所看房间照片，蝌蚪平台将采用线上线下核实，罚没\n对方保证金并作封号曝光处理。</font>";
                    tips_tv.setText(Html.fromHtml(data1));
                } else if (data.getStatus() == 3) {
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    order_status.setText("房源方拒绝看房申请!");
                } else if (data.getStatus() == 4) {
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    order_status.setText("客源方取消看房申请!");
                } else if (data.getStatus() == 5 && "1".equals(data.getType())) {
                    order_status.setText("等待房源方经纪人确认签约!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    customer_info.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 6 && "1".equals(data.getType())) {
                    order_status.setText("请确认合同，完成签字");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText("去签字");
                } else if (data.getStatus() == 7) {
                    order_status.setText("已完成签约!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    contract_tv.setVisibility(View.VISIBLE);
                    house_info.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 5 && "2".equals(data.getType())) {
                    order_status.setText("请确认合作申请");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText("去签字");
                    house_info.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 6 && "2".equals(data.getType())) {
                    order_status.setText("等待房源方经纪人确认签约!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    contract_tv.setVisibility(View.VISIBLE);
                    customer_info.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 8) {
                    order_status.setText("合同已失效!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                }
            } else if (data.getGuestmemberid() == SPStorage.getCurrentID()) {
                // Guest side tags confirm with 2, and its badge defaults to the opposite image of
                // the host side before type overrides it.
                tv_confirm.setTag(2);
                order_type.setImageResource(R.mipmap.biaoqian_shoudao);
                // Type "2" gives the guest the badge the host gets for type "1", so each side sees
                // the same record with mirrored badges.
                if ("2".equals(data.getType())) {
                    order_type.setImageResource(R.mipmap.biaoqian_faqi);
                } else if ("1".equals(data.getType())) {
                    order_type.setImageResource(R.mipmap.biaoqian_shoudao);
                }
                TextUtils.SetText(user_name_tv, "客源方经纪人");
                TextUtils.SetText(user_name, data.getHostmember().getName());
                user_phone.setTag(data.getHostmember().getPhonenum());
                if (StringUtils.isNotEmpty(data.getHostmember().getPersonnum())) {
                    TextUtils.SetText(user_no, StringUtils.subCardStr(data.getHostmember().getPersonnum()));
                }
                if (StringUtils.isNotEmpty(data.getHostmember().getCompanyname())) {
                    company_line.setVisibility(View.VISIBLE);
                    TextUtils.SetText(company_name, data.getHostmember().getCompanyname());
                } else {
                    company_line.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(data.getHostmember().getBusinesslicenseimg())) {
                    business_img.setVisibility(View.VISIBLE);
                    business_img.setTag(data.getHostmember().getBusinesslicenseimg());
                } else {
                    business_img.setVisibility(View.GONE);
                }
                // Only the guest at status 1 shows both buttons, relabelled as reject and accept.
                // Reject goes through tv_cancel with checkType 1, and accept through tv_confirm
                // with checkType 2.
                if (data.getStatus() == 1) {
                    order_status.setText("请确认看房申请");
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_cancel.setText("拒绝");
                    tv_confirm.setText("接受");
                } else if (data.getStatus() == 2) {
                    order_status.setText("看房申请已同意，等待客源方带看");
                    tv_cancel.setVisibility(View.GONE);
                    // The guest-side status 2 text is set before visibility, unlike the host
                    // branch; the result is the same because both are applied before the row is
                    // drawn.
                    tv_confirm.setText("对方已看房发起合作协议");
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_default.setVisibility(View.VISIBLE);
                    tips_line.setVisibility(View.VISIBLE);
                    String data1 = "温馨提示：<font color='#6C6C6C'>双方完成看房时，如有一方不签署合作协议请点击下方举报\n按钮上传含人脸及所看房间照片，蝌蚪平台将采用线上线下核实，罚没\n对方保证金并作封号曝光处理。</font>";
                    tips_tv.setText(Html.fromHtml(data1));
                } else if (data.getStatus() == 3) {
                    order_status.setText("房源方拒绝看房申请!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                } else if (data.getStatus() == 4) {
                    order_status.setText("客源方取消看房申请!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                } else if (data.getStatus() == 5 && "1".equals(data.getType())) {
                    order_status.setText("请确认合作申请");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText("去签字");
                    customer_info.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 6 && "1".equals(data.getType())) {
                    order_status.setText("等待客源方经纪人确认签约!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    contract_tv.setVisibility(View.VISIBLE);
                    customer_info.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 7) {
                    order_status.setText("已完成签约!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    contract_tv.setVisibility(View.VISIBLE);
                    customer_info.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 5 && "2".equals(data.getType())) {
                    order_status.setText("等待客源方经纪人确认签约!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                } else if (data.getStatus() == 6 && "2".equals(data.getType())) {
                    order_status.setText("请确认合同，完成签字");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText("去签字");
                } else if (data.getStatus() == 8) {
                    order_status.setText("合同已失效!");
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                }
            }
            // Without a listing the image, title and price views are not touched, so they keep
            // whatever a recycled row showed before.
            if (data.getPv() != null) {
                if (StringUtils.isNotEmpty(data.getPv().getImage())) {
                    GlideUtil.into(getContext(), data.getPv().getImage(), house_img, R.mipmap.empty_photo);
                } else {
                    house_img.setImageResource(R.mipmap.empty_photo);
                }
                TextUtils.SetText(house_title, data.getPv().getTitle());
                // The price is cleared first because the branches for typeid 4, 5, 6, 7 and 8
                // write it only when their price field is non-empty.
                house_price.setText("");
                // typeid is compared by string concatenation with "", so the check gives the same
                // result whether the getter returns a number or a string.
                if ("4".equals(data.getPv().getTypeid() + "")) {
                    if (StringUtils.isNotEmpty(data.getPv().getPrice())) {
                        // Price is parsed as a double and scaled by 10000 before formatting. For
                        // example, area 89 and price "120" become 120.0 * 10000 = 1200000.0,
                        // passed to StringWan as "1200000.0" and shown after "89m² " with a
                        // currency suffix.
                        TextUtils.SetText(house_price, data.getPv().getArea() + "m² " + StringUtils.StringWan(Double.parseDouble(data.getPv().getPrice()) * 10000 + "") + "元");
                    }
                } else if ("7".equals(data.getPv().getTypeid() + "") || "8".equals(data.getPv().getTypeid() + "")) {
                    if (StringUtils.isNotEmpty(data.getPv().getUnitPrice())) {
                        TextUtils.SetText(house_price, data.getPv().getArea() + "m² " + StringUtils.StringWanFloat(data.getPv().getUnitPrice()) + "元/月");
                    }
                } else if ("6".equals(data.getPv().getTypeid() + "")) {
                    if (StringUtils.isNotEmpty(data.getPv().getPrice())) {
                        TextUtils.SetText(house_price, data.getPv().getArea() + "m² " + StringUtils.StringWan(Double.parseDouble(data.getPv().getPrice()) * 10000 + "") + "元");
                    }
                } else if ("5".equals(data.getPv().getTypeid() + "")) {
                    if (StringUtils.isNotEmpty(data.getPv().getUnitPrice())) {
                        TextUtils.SetText(house_price, data.getPv().getArea() + "m² " + StringUtils.StringWan(data.getPv().getUnitPrice()) + "元/平米");
                    }
                } else if ("10".equals(data.getPv().getTypeid() + "") || "9".equals(data.getPv().getTypeid() + "")) {
                    // Types 9 and 10 format the unit price without first checking that it is
                    // non-empty.
                    TextUtils.SetText(house_price, data.getPv().getArea() + "m² " + StringUtils.StringWanFloat(data.getPv().getUnitPrice()) + "元/平米·天");
                } else {
                    TextUtils.SetText(house_price, data.getPv().getArea() + "m² " + StringUtils.StringWan(data.getPv().getUnitPrice()) + "元/平米·天");
                }
            }
            // Listeners are recreated on every bind so that a recycled holder reports the record
            // it currently shows, not the one it was first bound to.
            user_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.phone((String) user_phone.getTag());
                }
            });
            // The cancel button always reports checkType 1 and direction 1, whichever side the
            // user is on.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.btn(data.getId(), 1, data.getStatus(), 1);
                }
            });
            // direction is read from the tag at tap time, which is the 1 or 2 set in the host or
            // guest branch during this bind.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is unboxed from Integer, so it must have been set by one of the two
                    // member branches before this can be tapped.
                    checkInterface.btn(data.getId(), 2, data.getStatus(), (int) tv_confirm.getTag());
                }
            });
            business_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.business((String) business_img.getTag());
                }
            });
            // The customer-info link always sends type 1 with the record's host info.
            customer_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.customer(1, data.getHostinfo());
                }
            });
            // The house-info link sends type 2 with the record's guest info, so the caller uses
            // type to tell which side's details it got.
            house_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInterface.customer(2, data.getGuestinfo());
                }
            });
            contract_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.contract(data.getContract());
                }
            });
            // The report link does nothing when the record has no listing, because the report
            // callback needs the listing id.
            tv_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getPv() != null) {
                        checkInterface.report(data.getPv().getId());
                    }
                }
            });
        }
    }

}
