/*
 * Lists a house's advisers (HouseDetailBean.MemberBean) with avatar, name and a role badge, and
 * routes three taps to CheckInterface: avatar, phone icon and WeChat icon. setData picks the badge
 * from getRoleid and installs listeners that pass on the bound member, its phone number or its
 * WeChat id. The adapter itself neither dials nor navigates. The owner must register the interface
 * with setCheckInterface before any of those taps.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdviserAdapter extends RecyclerArrayAdapter<HouseDetailBean.MemberBean> {
    public String type;
    private CheckInterface checkInterface;

    public AdviserAdapter(Context context) {
        super(context);

    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdviserAdapter.ViewHolder(parent);

    }

    /**
     * Callbacks that the owner implements; each one receives values taken from the member bound to
     * the tapped row.
     */
    public interface CheckInterface {
        void photo(HouseDetailBean.MemberBean member);

        void phone(String phone);

        void wwchat(String wechat);

    }


    public class ViewHolder extends BaseViewHolder<HouseDetailBean.MemberBean> {
        CircleImageView adviser_img = $(R.id.adviser_img);
        TextView adviser_score = $(R.id.adviser_score);
        TextView adviser_name = $(R.id.adviser_name);
        ImageView adviser_phone = $(R.id.adviser_phone);
        ImageView adviser_wechat = $(R.id.adviser_wechat);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.adviser_item);

        }

        @Override
        public void setData(HouseDetailBean.MemberBean data) {

            // R.mipmap.touxiang is passed as the fallback image for a missing or failed avatar.
            GlideUtil.into(getContext(), data.getHeadimg(), adviser_img, R.mipmap.touxiang);
            TextUtils.SetText(adviser_name, data.getName());
            // Role 3 gets the "开发商" text in color_FF6F00 on ff6e_frame_text. Roles 4 and 5 share
            // theme_color and dynamic_text and differ only in their text. Any other role clears
            // the badge text and background.
            if (data.getRoleid() == 3) {
                adviser_score.setText("开发商");
                adviser_score.setTextColor(getContext().getResources().getColor(R.color.color_FF6F00));
                adviser_score.setBackgroundResource(R.drawable.ff6e_frame_text);

            } else if (data.getRoleid() == 4) {
                adviser_score.setText("代理商");
                adviser_score.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                adviser_score.setBackgroundResource(R.drawable.dynamic_text);

            } else if (data.getRoleid() == 5) {
                adviser_score.setText("总代理商");
                adviser_score.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                adviser_score.setBackgroundResource(R.drawable.dynamic_text);


            } else {
                adviser_score.setText("");
                adviser_score.setBackgroundResource(0);
            }
            // data is captured by each listener, and the listeners are replaced on every bind, so
            // a callback always gets the member the row currently shows.
            adviser_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInterface.photo(data);

                }
            });
            adviser_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The phone string is passed on as it is; any formatting or dialing is left to
                    // the callback.
                    checkInterface.phone(data.getPhonenum());

                }
            });
            adviser_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getWxnumber is handed to the callback named wwchat.
                    checkInterface.wwchat(data.getWxnumber());

                }
            });

        }


    }
}
