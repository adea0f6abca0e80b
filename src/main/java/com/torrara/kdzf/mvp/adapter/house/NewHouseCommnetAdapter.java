/*
 * Binds house detail comments into comment_house_item rows. Each row shows the author, time, text,
 * like and reply counts, an optional rating, a company and product line, attached images and a
 * nested list of child replies. The type passed to the constructor decides how authors are named
 * and whether their avatars are loaded, and it is handed on to the nested CommnetAdapter. Taps on
 * likes, replies and images are forwarded to the CheckInterface given through setCheckInterface,
 * which must be set before a tap reaches any row.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.util.TimeUtil;
import com.torrara.kdzf.view.MultiImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewHouseCommnetAdapter extends RecyclerArrayAdapter<HouseDetailBean.CommentsBean> {
    private CheckInterface checkInterface;
    /**
     * Display mode. With 0, comment status and member role decide how the author is shown; any
     * other value always shows the shortened nickname and the default avatar.
     */
    public int type;
    public NewHouseCommnetAdapter(Context context,int types) {
        super(context);
        this.type=types;
    }
    public void setCheckInterface(CheckInterface checkInterface){
        this.checkInterface=checkInterface;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HouseDetailBean.CommentsBean> {
        CircleImageView item_img = $(R.id.item_img);
        TextView username = $(R.id.username);
        TextView comment_time = $(R.id.comment_time);
        TextView content = $(R.id.content);
        TextView like_count = $(R.id.like_count);
        TextView comment_count = $(R.id.comment_count);
        TextView tv_company = $(R.id.tv_company);
        MyRecycleView commentitem_recy = $(R.id.commentitem_recy);
        RatingBar ratingbar = $(R.id.ratingbar);

        MultiImageView dynamic_listimg = $(R.id.dynamic_listimg);

        CommnetAdapter commnetAdapter;
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.comment_house_item);
        }

        @Override
        public void setData(final HouseDetailBean.CommentsBean data) {
            TextUtils.SetText(comment_time, TimeUtils.BalanceTime(data.getCreatetime()));
            TextUtils.SetText(content,data.getComments());
            // The like count falls back to "0" when empty; a non-empty value must parse as an
            // integer.
            if(StringUtils.isNotEmpty(data.getCommentslikecount())) {
                like_count.setText(StringUtils.StringLinkComWan(Integer.parseInt(data.getCommentslikecount())));
            }else{
                like_count.setText("0");
            }
            // The reply count is the number of child comments, and "0" when there are none.
            if(data.getChildren()!=null) {
                comment_count.setText(StringUtils.StringLinkComWan(data.getChildren().size()));
            }else{
                comment_count.setText("0");
            }

            // Only the string "1" marks the comment as liked and selects the checked praise icon.
            if(StringUtils.isNotEmpty(data.getIslike())&&"1".equals(data.getIslike())) {
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamicstate_icon_praise_checked,0,0,0);
            }else {
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_dianzan_normal,0,0,0);
            }

            // The rating bar is shown only for a positive score, so a score of 0 hides it.
            if(data.getScore()>0){
                ratingbar.setVisibility(View.VISIBLE);
                ratingbar.setRating(data.getScore());
            }else {
                ratingbar.setVisibility(View.GONE);
            }

            if(data.getMember()!=null) {

                // With type 0 and status 1, the row shows a shortened nickname and the default
                // avatar. Otherwise role id 1 shows the nickname and any other role shows the
                // name, and the avatar is loaded from headimg with a fallback image.
                if (type == 0) {
                    if (data.getStatus() == 1) {
                        TextUtils.SetText(username, StringUtils.subNameStr(data.getMember().getNickname()));
                        item_img.setImageResource(R.mipmap.news_icon_touxiang);
                    } else {
                        if ("1".equals(data.getMember().getRoleid() + "")) {
                            TextUtils.SetText(username, data.getMember().getNickname());
                        } else {
                            TextUtils.SetText(username, data.getMember().getName());
                        }
                        GlideUtil.into(getContext(), data.getMember().getHeadimg(), item_img, R.mipmap.touxiang);
                    }
                } else {
                    TextUtils.SetText(username, StringUtils.subNameStr(data.getMember().getNickname()));
                    item_img.setImageResource(R.mipmap.news_icon_touxiang);
                }
                // The company line is the company name plus a space, then the product name, each
                // skipped when empty. Company "A" and product "B" give "A B"; a product alone
                // gives "B".
                String str="";

                String s= data.getMember().getCompanyname();
                if (!android.text.TextUtils.isEmpty(s)){
                    s=s+" ";
                }else {
                    s="";
                }
                str +=s;
                String p=data.getMember().getProductname();
                if (android.text.TextUtils.isEmpty(p)){
                    p="";
                }
                str+=p;
                tv_company.setText(str);

            }else {
                // Without a member, both text views are cleared so a recycled holder does not show
                // the previous author.
                username.setText("");
                tv_company.setText("");
            }

            commentitem_recy.setLayoutManager(new LinearLayoutManager(getContext()));
            commentitem_recy.setNestedScrollingEnabled(false);
            commentitem_recy.setFocusable(false);
            // A new nested adapter is built on every bind with the same type, so child replies
            // from the previous row are not carried over. The nested list is hidden when there are
            // no children.
            commnetAdapter=new CommnetAdapter(getContext(),type);
            commentitem_recy.setAdapter(commnetAdapter);
            commnetAdapter.clear();
            if(data.getChildren()!=null&&data.getChildren().size()>0) {
                commentitem_recy.setVisibility(View.VISIBLE);
                commnetAdapter.addAll(data.getChildren());
            }else{
                commentitem_recy.setVisibility(View.GONE);
            }
            comment_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A reply tap passes the comment id and the prefix "回复@" followed by the
                    // author's nickname, or the bare prefix when there is no member.
                    checkInterface.comment(data.getId(),"回复@"+(data.getMember()!=null?data.getMember().getNickname():""));
                }
            });
            like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The local like state and count change only when both TimeUtil.isFastClick()
                    // and SPStorage.getIsFirstUse() return true. For example, islike "0" with
                    // count "12" becomes "1" and "13", and the row is redrawn through
                    // notifyItemChanged. An empty count becomes "1" on a like. checkInterface.like
                    // is called on every tap, whatever that check returns.
                    if (TimeUtil.isFastClick()&&SPStorage.getIsFirstUse()) {
                        if("1".equals(data.getIslike())){
                            data.setIslike("0");
                            data.setCommentslikecount(""+(Integer.parseInt(data.getCommentslikecount())-1));
                        }else {
                            data.setIslike("1");
                            if(StringUtils.isNotEmpty(data.getCommentslikecount())) {
                                data.setCommentslikecount("" + (Integer.parseInt(data.getCommentslikecount()) + 1));
                            }else{
                                data.setCommentslikecount("1");
                            }
                        }
                        notifyItemChanged(getAdapterPosition());

                    }
                    checkInterface.like(data.getId());
                }
            });
            // The images field is split into a list for the image grid, and an empty field hides
            // the grid. The click handler splits the same field again and forwards that list with
            // the tapped index.
            if(StringUtils.isNotEmpty(data.getImages())){
                dynamic_listimg.setList(StringUtils.getStringListByids(data.getImages()));
            }else{
                dynamic_listimg.setVisibility(View.GONE);
            }
            dynamic_listimg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    checkInterface.dyimg(StringUtils.getStringListByids(data.getImages()),position);
                }
            });

        }
    }
    /**
     * Callbacks for row actions. like receives the comment id, comment receives the id with the
     * reply prefix, and dyimg receives the image list and the tapped index.
     */
    public interface CheckInterface{
        void like(int id);
        void comment(int did,String title);
        void dyimg(List<String> ids,int position);
    }

}
