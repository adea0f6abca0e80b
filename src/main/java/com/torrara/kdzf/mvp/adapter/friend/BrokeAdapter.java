/*
 * Binds BrokeListBean.DataBean items into broke_item rows, switching layout and behavior on
 * whether the item's categoryid is 55. Category 55 rows show a fixed avatar, a title, like and
 * comment counts and an image grid, and only they respond to the like button. Other rows show the
 * member's avatar, a name with a colon and a company line, and only their avatar opens the member.
 * Taps on the like button, avatar, pdf icon and image grid are passed out through CheckInterface.
 * It must be set before any row is tapped, since each listener calls it directly.
 */
package com.torrara.kdzf.mvp.adapter.friend;

import android.content.Context;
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
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.view.MultiImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrokeAdapter extends RecyclerArrayAdapter<BrokeListBean.DataBean> {
    public String type;

    /**
     * Callbacks to the host. checkLike gets the item id after the local toggle, checkPhoto gets
     * the member id, img gets the image paths with the tapped index, and pdf gets the first file's
     * path.
     */
    public interface CheckInterface {
        void checkLike(int cid);

        void checkPhoto(int uid);

        void img(List<String> stringList, int position);

        void pdf(String filepath);
    }


    public BrokeAdapter(Context context) {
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

    /**
     * Holder for one row. stringList holds the image paths of the item bound most recently, and
     * the grid click reads it.
     */
    public class ViewHolder extends BaseViewHolder<BrokeListBean.DataBean> {
        MultiImageView dynamic_listimg;//九宫格图片
        ImageView dynamic_img;//头像
        TextView dynamic_name;//昵称
        TextView dynamic_title;//标题
        TextView dynamic_time;//时间
        TextView dynamic_content;//内容
        TextView like_count;//点赞个数
        TextView comment_count;//评论个数
        TextView tv_company;
        LinearLayout line;
        TextView pdf_icon;
        List<String> stringList;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.broke_item);
            dynamic_listimg = $(R.id.dynamic_listimg);
            dynamic_img = $(R.id.dynamic_img);
            dynamic_name = $(R.id.dynamic_name);
            dynamic_title = $(R.id.dynamic_title);
            dynamic_time = $(R.id.dynamic_time);
            dynamic_content = $(R.id.dynamic_content);
            like_count = $(R.id.like_count);
            comment_count = $(R.id.comment_count);
            tv_company = $(R.id.tv_company);
            line = $(R.id.line);
            pdf_icon = $(R.id.pdf_icon);
        }

        @Override
        public void setData(final BrokeListBean.DataBean data) {
            // Without a member, the avatar falls back to the default image and the name and
            // company are blanked. This keeps a recycled row from showing its previous item.
            if (data.getMember() != null) {
                if (data.getCategoryid() == 55) {
                    // Category 55 rows use a fixed avatar and a shortened nickname, and hide the
                    // company line.
                    dynamic_img.setImageResource(R.mipmap.news_icon_touxiang);
                    TextUtils.SetText(dynamic_name, StringUtils.subNameStr(data.getMember().getNickname()));
                    tv_company.setVisibility(View.GONE);
                } else {
                    GlideUtil.into(getContext(), data.getMember().getHeadimg(), dynamic_img, R.mipmap.touxiang);
                    // roleid is compared as a string. Role 1 shows the nickname and any other role
                    // shows the name, both followed by a colon.
                    if ("1".equals(data.getMember().getRoleid() + "")) {
                        TextUtils.SetText(dynamic_name, data.getMember().getNickname() + ":");
                    } else {
                        TextUtils.SetText(dynamic_name, data.getMember().getName() + ":");
                    }
                    tv_company.setVisibility(View.VISIBLE);
                    if (data.getMember() != null) {
                        String company = data.getMember().getCompanyname();
                        if (!android.text.TextUtils.isEmpty(company)) {
                            // A space follows the company only when one exists. "A" and "B" give
                            // "A B"; "" and "B" give "B"; "A" and "" give "A ".
                            company = company + " ";
                        } else {
                            company = "";
                        }
                        company = company + (android.text.TextUtils.isEmpty(data.getMember().getProductname()) ? "" : data.getMember().getProductname());
                        tv_company.setText(company);
                    } else {
                        tv_company.setText("");
                    }
                }
            } else {
                GlideUtil.into(getContext(), (String) null, dynamic_img, R.mipmap.touxiang);
                dynamic_name.setText("");
                tv_company.setText("");
            }
            // The time is set for every row, whether or not a member is present.
            dynamic_time.setText(TimeUtils.BalanceTime(data.getCreatetime()));


            // Counts and the like icon are set only for category 55; likestatus 1 shows the
            // checked praise icon.
            if (data.getCategoryid() == 55) {
                like_count.setText(data.getLikecount() + "");
                comment_count.setText(data.getCommentscount() + "");
                if (data.getLikestatus() == 1) {
                    like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamicstate_icon_praise_checked, 0, 0, 0);
                } else {
                    like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_dianzan_normal, 0, 0, 0);
                }
                line.setVisibility(View.VISIBLE);
                dynamic_title.setVisibility(View.VISIBLE);
                dynamic_title.setText(data.getTitle());
                dynamic_content.setText(data.getContent());
                stringList = new ArrayList<>();
                // getFileList must be non-null here, since its size is read directly. Each file
                // adds its filepath in order.
                int p = data.getFileList().size();
                for (int i = 0; i < p; i++) {
                    stringList.add(data.getFileList().get(i).getFilepath());
                }
                dynamic_listimg.setList(stringList);
                // The pdf icon is hidden in both branches.
                pdf_icon.setVisibility(View.GONE);
            } else {
                // Other categories hide the divider line and title, show the grid, and color the
                // content with colorTextG2.
                line.setVisibility(View.GONE);
                dynamic_listimg.setVisibility(View.VISIBLE);
                stringList = new ArrayList<>();
                int p = data.getFileList().size();
                for (int i = 0; i < p; i++) {
                    stringList.add(data.getFileList().get(i).getFilepath());
                }
                dynamic_listimg.setList(stringList);
                dynamic_content.setText(data.getContent());
                dynamic_content.setTextColor(getContext().getResources().getColor(R.color.colorTextG2));
                dynamic_title.setVisibility(View.GONE);
                pdf_icon.setVisibility(View.GONE);

            }
            like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Likes toggle only for category 55. The row is updated and redrawn locally
                    // before the host callback; for example, liked with 3 becomes unliked with 2.
                    if (data.getCategoryid() == 55) {
                        if (data.getLikestatus() == 1) {
                            // An unlike at a count of 0 is ignored, so the count never goes
                            // negative.
                            if (data.getLikecount() != 0) {
                                data.setLikestatus(0);
                                data.setLikecount(data.getLikecount() - 1);
                                notifyItemChanged(getDataPosition());
                                checkInterface.checkLike(data.getId());
                            }
                        } else {
                            data.setLikestatus(1);
                            data.setLikecount(data.getLikecount() + 1);
                            notifyItemChanged(getDataPosition());
                            checkInterface.checkLike(data.getId());
                        }
                    }
                }
            });
            dynamic_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the member only for non-55 rows that have a member, which are the rows
                    // showing a real avatar.
                    if (data.getCategoryid() != 55 && data.getMember() != null) {
                        checkInterface.checkPhoto(data.getMember().getId());
                    }
                }
            });
            pdf_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends only the first file's path, and sends nothing when the file list is
                    // null or empty.
                    if (data.getFileList() != null && data.getFileList().size() > 0) {
                        checkInterface.pdf(data.getFileList().get(0).getFilepath());
                    }
                }
            });
            dynamic_listimg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // stringList is the holder field rebuilt on each bind, so the paths match the
                    // item this holder currently shows.
                    checkInterface.img(stringList, position);
                }
            });


        }
    }


}
