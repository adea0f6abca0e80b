/*
 * Shows child comments (HouseDetailBean.CommentsBean.ChildrenBean) as an author label ending in
 * ":" followed by the comment text. The mode passed to the constructor decides how the author
 * label is chosen, and every row of one adapter uses the same mode.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CommnetAdapter extends RecyclerArrayAdapter<HouseDetailBean.CommentsBean.ChildrenBean> {
    /**
     * 0 selects the role-based name; any other value selects the shortened nickname.
     */
    public int type;


    public CommnetAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommnetAdapter.ViewHolder(parent);
    }


    public class ViewHolder extends BaseViewHolder<HouseDetailBean.CommentsBean.ChildrenBean> {

        TextView username = $(R.id.username);
        TextView comment = $(R.id.comment);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.comment_item);

        }

        @Override
        public void setData(HouseDetailBean.CommentsBean.ChildrenBean data) {

            // In mode 0, a member whose roleid equals the string "1" is labelled by nickname; any
            // other roleid is labelled by name.
            if (type == 0) {
                // With no member the username view is cleared, while the comment text still
                // updates.
                username.setText("");
                if (data.getMember()!=null){
                if ("1".equals(data.getMember().getRoleid() + "")) {
                    TextUtils.SetText(username,data.getMember().getNickname() + ":");
                } else {
                    TextUtils.SetText(username,data.getMember().getName() + ":");
                }}
                TextUtils.SetText(comment, data.getComments());
            } else {

                username.setText("");
                if (data.getMember()!=null){
                // In the other mode only a non-empty nickname is shown, and it passes through
                // StringUtils.subNameStr first. An empty nickname or a missing member leaves the
                // username empty.
                if (StringUtils.isNotEmpty(data.getMember().getNickname())){
                    TextUtils.SetText(username, StringUtils.subNameStr(data.getMember().getNickname()) + ":");
                }
               }
                TextUtils.SetText(comment, data.getComments());

            }


        }


    }

}
