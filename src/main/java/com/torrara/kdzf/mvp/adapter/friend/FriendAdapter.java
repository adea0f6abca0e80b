/*
 * Binds HomeBean.DynamicVideosBean items into dynamic_item rows. Each row shows the member's
 * avatar, name, role label and company line, formatted like and comment counts, time, content and
 * a grid of up to nine images. A like tap updates the item and redraws the row at once, then
 * reports the item id through CheckInterface. A grid tap reports the tapped index along with that
 * item's image list. The interface must be set before a row is tapped, since the listeners call it
 * directly.
 */
package com.torrara.kdzf.mvp.adapter.friend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.util.TimeUtil;
import com.torrara.kdzf.view.MultiImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerArrayAdapter<HomeBean.DynamicVideosBean> {
    public String type;

    /**
     * checkLike receives the item id after the local toggle; checkImg receives the tapped index
     * and the image list.
     */
    public interface CheckInterface {
        void checkLike(int cid);

        void checkPhoto(int uid);

        void checkImg(int i, List<String> list);
    }


    public FriendAdapter(Context context) {
        super(context);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    CheckInterface checkInterface;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HomeBean.DynamicVideosBean> {
        MultiImageView dynamic_listimg;//九宫格图片
        ImageView dynamic_img;//头像
        TextView dynamic_name;//昵称
        TextView dynamic_status;//身份：经纪人，开发商等等
        TextView dynamic_time;//时间
        TextView dynamic_content;//内容
        TextView dynamic_company;//公司及产品
        TextView like_count;//点赞个数
        TextView comment_count;//评论个数

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dynamic_item);
            dynamic_listimg = $(R.id.dynamic_listimg);
            dynamic_img = $(R.id.dynamic_img);
            dynamic_name = $(R.id.dynamic_name);
            dynamic_status = $(R.id.dynamic_status);
            dynamic_time = $(R.id.dynamic_time);
            dynamic_content = $(R.id.dynamic_content);
            dynamic_company = $(R.id.dynamic_company);
            like_count = $(R.id.like_count);
            comment_count = $(R.id.comment_count);
        }

        @Override
        public void setData(final HomeBean.DynamicVideosBean data) {
            // Without a member, the avatar falls back to the default and the name, role and
            // company are cleared. This keeps a recycled row from showing anything of its prior
            // item.
            if (data.getMember() != null) {
                GlideUtil.into(getContext(), data.getMember().getHeadimg(), dynamic_img, R.mipmap.touxiang);
                TextUtils.SetText(dynamic_name, data.getMember().getName());
                // roleid is compared as a string: 2 is broker, 3 developer, 4 agent and 5
                // full-project general agent. Any other value gets the ordinary-person label.
                if ("2".equals(data.getMember().getRoleid() + "")) {
                    dynamic_status.setText("经纪人");
                } else if ("3".equals(data.getMember().getRoleid() + "")) {
                    dynamic_status.setText("开发商");
                } else if ("4".equals(data.getMember().getRoleid() + "")) {
                    dynamic_status.setText("代理商");
                } else if ("5".equals(data.getMember().getRoleid() + "")) {
                    dynamic_status.setText("全案总代");
                } else {
                    dynamic_status.setText("普通人");
                }
                String company = data.getMember().getCompanyname();
                // A space follows the company only when one exists. "A" and "B" give "A B"; "" and
                // "B" give "B"; "A" and "" give "A ".
                if (!android.text.TextUtils.isEmpty(company)) {
                    company = company + " ";
                } else {
                    company = "";
                }
                company = company + (android.text.TextUtils.isEmpty(data.getMember().getProductname()) ? "" : data.getMember().getProductname());
                dynamic_company.setText(company);
            } else {
                GlideUtil.into(getContext(), (String) null, dynamic_img, R.mipmap.touxiang);
                dynamic_name.setText("");
                dynamic_status.setText("");
                dynamic_company.setText("");
            }

            // Both counts are formatted by StringUtils.StringLinkComWan before display.
            like_count.setText(StringUtils.StringLinkComWan(data.getLikeCount()));
            comment_count.setText(StringUtils.StringLinkComWan(data.getCommentsCount()));
            // Islike 1 shows the checked praise icon; any other value shows the normal one.
            if (data.getIslike() == 1) {
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamicstate_icon_praise_checked, 0, 0, 0);
            } else {
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_dianzan_normal, 0, 0, 0);
            }

            dynamic_time.setText(TimeUtils.BalanceTime(data.getCreatetime()));

            dynamic_content.setText(data.getContent());

            // Collects img1 to img9 in order, skipping nulls, so grid positions count only the
            // images present. With img1 and img3 set, the list is [img1, img3] and a tap on the
            // second image gives position 1. Because the list is a final local, each bind's
            // listener keeps its own list.
            final List<String> list = new ArrayList<>();
            if (data.getImg1() != null) {
                list.add(data.getImg1());
            }
            if (data.getImg2() != null) {
                list.add(data.getImg2());
            }
            if (data.getImg3() != null) {
                list.add(data.getImg3());
            }
            if (data.getImg4() != null) {
                list.add(data.getImg4());
            }
            if (data.getImg5() != null) {
                list.add(data.getImg5());
            }
            if (data.getImg6() != null) {
                list.add(data.getImg6());
            }
            if (data.getImg7() != null) {
                list.add(data.getImg7());
            }
            if (data.getImg8() != null) {
                list.add(data.getImg8());
            }
            if (data.getImg9() != null) {
                list.add(data.getImg9());
            }
            dynamic_listimg.setList(list);

            like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle proceeds only when TimeUtil.isFastClick() returns true; otherwise
                    // the tap does nothing.
                    if (TimeUtil.isFastClick()) {
                        if (data.getIslike() == 1) {
                            // An unlike at a count of 0 is skipped, so the count cannot go below
                            // zero.
                            if (data.getLikeCount() != 0) {
                                data.setIslike(0);
                                data.setLikeCount(data.getLikeCount() - 1);
                                notifyItemChanged(getDataPosition());
                                checkInterface.checkLike(data.getId());
                            }
                        } else {
                            // For example, unliked with 7 becomes liked with 8. The row is redrawn
                            // before the host callback.
                            data.setIslike(1);
                            data.setLikeCount(data.getLikeCount() + 1);
                            notifyItemChanged(getDataPosition());
                            checkInterface.checkLike(data.getId());
                        }
                    }
                }
            });
            dynamic_listimg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    checkInterface.checkImg(position, list);
                }
            });
        }
    }


}
