/*
 * Shows friend video posts in a recycler list. Each row gets the poster's avatar, name, role label
 * and company/product line, then the post time, text and video cover. All binding happens in
 * ViewHolder.setData, which runs again whenever a recycled row gets a new item, so every view it
 * sets must be set on every path.
 */
package com.torrara.kdzf.mvp.adapter.friend;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendVideoAdapter extends RecyclerArrayAdapter<HomeBean.DynamicVideosBean> {
    public String type;

    /*
    构造方法
     */
    public FriendVideoAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Holds the views of one videofriend_item row, found once when the row is created so that
     * setData can reuse them.
     */
    public class ViewHolder extends BaseViewHolder<HomeBean.DynamicVideosBean> {
        private CircleImageView dynamic_photo;
        private TextView dynamic_name;
        private TextView dynamic_status;
        private TextView dynamic_company;
        private TextView dynamic_time;
        private TextView dynamic_content;
        private TextView dynamic_price;
        private ImageView dynamic_img;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.videofriend_item);
            dynamic_photo = $(R.id.dynamic_photo);
            dynamic_name = $(R.id.dynamic_name);
            dynamic_status = $(R.id.dynamic_status);
            dynamic_company = $(R.id.dynamic_company);
            dynamic_time = $(R.id.dynamic_time);
            dynamic_content = $(R.id.dynamic_content);
            dynamic_img = $(R.id.dynamic_img);
        }

        @Override
        public void setData(HomeBean.DynamicVideosBean data) {
            if (data.getMember() != null) {
                GlideUtil.into(getContext(), data.getMember().getHeadimg(), dynamic_photo, R.mipmap.touxiang);
                TextUtils.SetText(dynamic_name, data.getMember().getName());
                // Concatenating with "" turns the role id into text, so the checks match whether
                // getRoleid returns a number or a string. Ids 1 to 5 map to fixed labels; for
                // example, 3 gives 开发商. Any other value, including null (which becomes "null"),
                // clears the label.
                if ("2".equals("" + data.getMember().getRoleid())) {
                    dynamic_status.setText("经纪人");
                } else if ("3".equals("" + data.getMember().getRoleid())) {
                    dynamic_status.setText("开发商");
                } else if ("4".equals("" + data.getMember().getRoleid())) {
                    dynamic_status.setText("代理商");
                } else if ("5".equals("" + data.getMember().getRoleid())) {
                    dynamic_status.setText("全案总代");
                }else if ("1".equals("" + data.getMember().getRoleid())){
                    dynamic_status.setText("普通人");
                } else {
                    dynamic_status.setText("");
                }
                // Builds "company product" with one space, and only when a company exists. Company
                // "X" with product "Y" gives "X Y", an empty company with product "Y" gives "Y",
                // and both empty give an empty line.
                String company = data.getMember().getCompanyname();
                if (!android.text.TextUtils.isEmpty(company)) {
                    company += " ";
                } else {
                    company = "";
                }
                company += (android.text.TextUtils.isEmpty(data.getMember().getProductname()) ? "" : data.getMember().getProductname());
                dynamic_company.setText(company);
            } else {
                // With no member, the poster views go back to defaults so a recycled row does not
                // keep the previous poster's avatar, name, role or company.
                dynamic_photo.setImageResource(R.mipmap.touxiang);
                dynamic_name.setText("");
                dynamic_status.setText("");
                dynamic_company.setText("");
            }
            // Time, content and cover sit outside the member check, so they are bound even when
            // the poster is missing.
            dynamic_time.setText(TimeUtils.BalanceTime(data.getCreatetime()));
            dynamic_content.setText(data.getContent());
            GlideUtil.into(getContext(), data.getVideoimg(), dynamic_img, R.mipmap.empty_photo);
        }
    }
}
