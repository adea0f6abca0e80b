/*
 * Lists EwapaperDetailBean.DataBean records, each with a member's avatar and nickname plus action
 * controls. Which controls are visible depends on the constructor's type and tab and on a "状态"
 * value parsed from the item's detail JSON. In type 1 only a detail link shows. Otherwise the
 * status line shows accept and refuse buttons, or a status label with a pdf link for status "2".
 * Every tap goes to CheckInterface, which the owner sets before any tap and which does the actual
 * work.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.EwapaperDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

public class EwapaperDetailAdapter extends RecyclerArrayAdapter<EwapaperDetailBean.DataBean> {
    /**
     * Fixed at construction: 1 selects the detail-link layout, and any other value selects the
     * status layout.
     */
    int type = 0;
    /**
     * Read only when type is not 1. A value of 2 selects the reply view with accept and refuse
     * buttons; other values select a status-only view.
     */
    int tab = 0;
    private CheckInterface checkInterface;

    public EwapaperDetailAdapter(Context context, int type, int tab) {
        super(context);
        this.type = type;
        this.tab=tab;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EwapaperDetailAdapter.ViewHolder(parent);

    }

    public interface CheckInterface {
        /**
         * Receives the member id of the tapped avatar.
         */
        void phone(int id);

        /**
         * Receives the item's contract value from the pdf link.
         */
        void wwchat(String userinfo);
        void Detail(EwapaperDetailBean.DataBean data) ;

        /**
         * Called with the item's member id, its product id and the new status: 2 for accept or 3
         * for refuse, the same values this view labels "已接收" and "已拒绝".
         */
        void ststus(int memberId, int productId, int i);
    }


    public class ViewHolder extends BaseViewHolder<EwapaperDetailBean.DataBean> {
        CircleImageView adviser_img = $(R.id.adviser_img);
        TextView detail_tv = $(R.id.detail_tv);
        TextView adviser_name = $(R.id.adviser_name);
        ImageView adviser_phone = $(R.id.adviser_phone);
        ImageView adviser_wechat = $(R.id.adviser_wechat);
        LinearLayout line = $(R.id.line);
        TextView pdf_tv = $(R.id.pdf_tv);
        TextView status_tv = $(R.id.status_tv);
        TextView accept_tv = $(R.id.accept_tv);
        TextView refuse_tv = $(R.id.refuse_tv);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.ewapaperdetail_item);

        }

        @Override
        public void setData(EwapaperDetailBean.DataBean data) {
            // detail is parsed into a string map on every bind, and only the "状态" key is read; if
            // the key is absent, status is null.
            Map<String, String> maps = GsonUtil.GsonToMaps(data.getDetail());
            String status = maps.get("状态");
            // In type 1 the line container with the status controls is hidden, so the status
            // branches below change nothing visible.
            if (type==1){
                line.setVisibility(View.GONE);
                detail_tv.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.VISIBLE);
                detail_tv.setVisibility(View.GONE);
                // With tab 2, status "1" shows accept and refuse instead of a label. Statuses "2"
                // and "3" hide the buttons and show the result label, and the pdf link appears
                // only for "2".
                if (tab==2){
                    if ("1".equals(status)){
                        accept_tv.setVisibility(View.VISIBLE);
                    refuse_tv.setVisibility(View.VISIBLE);
                    pdf_tv.setVisibility(View.GONE);
                    status_tv.setVisibility(View.GONE);

                    }else if ("2".equals(status)){
                        accept_tv.setVisibility(View.GONE);
                        refuse_tv.setVisibility(View.GONE);
                        pdf_tv.setVisibility(View.VISIBLE);
                        status_tv.setVisibility(View.VISIBLE);
                        status_tv.setText("已接收");

                    }else if ("3".equals(status)){
                        accept_tv.setVisibility(View.GONE);
                        refuse_tv.setVisibility(View.GONE);
                        pdf_tv.setVisibility(View.GONE);
                        status_tv.setVisibility(View.VISIBLE);
                        status_tv.setText("已拒绝");

                    }
                }else{
                    // Other tabs never show accept or refuse, and status "1" reads as awaiting a
                    // reply. A status other than "1" to "3" changes neither pdf_tv nor status_tv,
                    // so both keep their last visibility and text.
                    accept_tv.setVisibility(View.GONE);
                    refuse_tv.setVisibility(View.GONE);
                    if ("1".equals(status)){
                        pdf_tv.setVisibility(View.GONE);
                        status_tv.setVisibility(View.VISIBLE);
                        status_tv.setText("待回复");
                    }else if ("2".equals(status)){
                        pdf_tv.setVisibility(View.VISIBLE);
                        status_tv.setVisibility(View.VISIBLE);
                        status_tv.setText("已接收");

                    }else if ("3".equals(status)){
                        pdf_tv.setVisibility(View.GONE);
                        status_tv.setVisibility(View.VISIBLE);
                        status_tv.setText("已拒绝");

                    }
                }

            }
            // The avatar falls back to R.mipmap.touxiang, and the label shows the member's
            // nickname rather than the name.
            GlideUtil.into(getContext(), data.getMember().getHeadimg(), adviser_img, R.mipmap.touxiang);
            TextUtils.SetText(adviser_name, data.getMember().getNickname());
            // The listener is set in every mode, but detail_tv can only be tapped in type 1
            // because it is GONE otherwise.
            detail_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInterface.Detail(data);

                }
            });

            // Phone and WeChat icons are always hidden. INVISIBLE, unlike GONE, keeps their space
            // in the layout.
            adviser_phone.setVisibility(View.INVISIBLE);
            adviser_wechat.setVisibility(View.INVISIBLE);
            // The avatar tap, not the phone icon, triggers the phone callback, with the member
            // bean's id.
            adviser_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInterface.phone(data.getMember().getId());

                }
            });
            // Accept and refuse pass the item's getMemberid and getProductid, not the member
            // bean's getId used by the avatar tap.
            accept_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInterface.ststus(data.getMemberid(), data.getProductid(),2);

                }
            });
            refuse_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInterface.ststus(data.getMemberid(), data.getProductid(), 3);

                }
            });
            pdf_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The contract value goes to the callback named wwchat.
                    checkInterface.wwchat(data.getContract());

                }
            });

        }


    }
}
