/*
 * Shows one post in a list header (author, images, text, likes) and pages its comments below it.
 * onResume asks FriendPresenter for both the post detail and the first comment page. The answers
 * come back through the IFriendView callbacks: onFriendDetail fills the header views and
 * onGetComment fills the adapter. A comment or like can come from the header, the comment_tv view
 * or a comment row. Each of these first stores its target in parentid, and onSuccess and
 * onSuccessLike read that field to decide what to refresh. The shared map field carries page,
 * token and post id between comment requests, so refresh and load-more reuse what onResume put
 * there.
 */
package com.torrara.kdzf.mvp.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.InputDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.house.NewHouseCommnetAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.presenter.friend.FriendPresenter;
import com.torrara.kdzf.mvp.view.friend.IFriendView;
import com.torrara.kdzf.view.MultiImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDetailActivity extends BaseActivity<IFriendView, FriendPresenter> implements IFriendView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    private View loadMore;
    /**
     * Next comment page to request: reset to 1 by onResume, pull-to-refresh and onSuccess, and
     * advanced by onGetComment only after a full page.
     */
    private int page = 1;
    /**
     * Set by onGetComment; onMoreShow only sends a request while this is true.
     */
    private boolean isMore;
    private NewHouseCommnetAdapter newHouseCommnetAdapter;
    /**
     * Shared parameters for every getComment call. Entries are never removed, so the token and
     * weiboid set in onResume stay in place for later refresh and load-more calls, which only
     * overwrite currentPage.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Post id from the "id" intent extra, 0 when absent; sent as "id" for the detail request and
     * as "weiboid" for comments and post likes.
     */
    private int contentId = 0;

    /**
     * These header views are not bound by ButterKnife; they are looked up in the header's
     * onCreateView, because they live in the separately inflated header layout.
     */
    TextView dynamic_company;
    MultiImageView dynamic_listimg;
    ImageView dynamic_img;
    TextView dynamic_name;
    TextView dynamic_status;
    TextView dynamic_time;
    TextView dynamic_content;
    TextView comment_count;
    TextView like_count;
    /**
     * Target of the next comment or like: 0 means the post itself, any other value is a comment id
     * taken from the adapter callbacks.
     */
    private int parentid = 0;
    /**
     * 1 when the current user has liked the post; loaded in onFriendDetail and flipped locally in
     * onSuccessLike.
     */
    private int likeStatus = 0;
    /**
     * Image URLs of the post built in onFriendDetail; handed whole to ShowPictureActivity so the
     * viewer can page through all of them.
     */
    List<String> stringList;

    @Override
    public int getRootViewId() {
        return R.layout.borkededetail_activity;
    }

    @Override
    public void initUI() {
        contentId = getIntent().getIntExtra("id", 0);
        black.setVisibility(View.VISIBLE);
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        newHouseCommnetAdapter = new NewHouseCommnetAdapter(context, 0);
        goodsRv.setAdapter(newHouseCommnetAdapter);

        //设置显示加载更多的样式和回调
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        newHouseCommnetAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                //显示加载更多的时候会回调这里,请求下一页数据
                if (isMore) {
                    if (null != loadMore)
                        loadMore.setVisibility(View.VISIBLE);
                    // page was already advanced by onGetComment after the previous full page, so
                    // this asks for the following page.
                    map.put("currentPage", page + "");
                    getPresenter().getComment(map, false);
                } else {
                    if (null != loadMore)
                        loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });

        // The post itself is drawn as the adapter's header, so it scrolls with the comments and
        // survives adapter.clear().
        newHouseCommnetAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(context, R.layout.dynamic_item, null);
                dynamic_listimg = v.findViewById(R.id.dynamic_listimg);
                dynamic_img = v.findViewById(R.id.dynamic_img);
                dynamic_name = v.findViewById(R.id.dynamic_name);
                dynamic_status = v.findViewById(R.id.dynamic_status);
                dynamic_time = v.findViewById(R.id.dynamic_time);
                dynamic_content = v.findViewById(R.id.dynamic_content);
                dynamic_company = v.findViewById(R.id.dynamic_company);
                like_count = v.findViewById(R.id.like_count);
                comment_count = v.findViewById(R.id.comment_count);

                comment_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getIsFirstUse() gates every write action here; when it is false the user
                        // is sent to LoginActivity instead.
                        if (SPStorage.getIsFirstUse()) {
                            // Reset to 0 so the dialog's submit sends a top-level comment on the
                            // post, not a reply to a comment picked earlier.
                            parentid = 0;
                            SetComment("");
                        } else {
                            Forward.forward(FriendDetailActivity.this, LoginActivity.class);
                        }
                    }
                });
                like_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SPStorage.getIsFirstUse()) {
                            // A local map shadows the field, so the like parameters never leak
                            // into the shared comment-paging parameters.
                            Map<String, String> map = new HashMap<>();
                            map.put("token", SPStorage.getCurrentToken() + "");
                            map.put("weiboid", contentId + "");
                            // parentid 0 tells onSuccessLike to update the header's like counter
                            // and icon.
                            parentid = 0;
                            map.put("type", "0");
                            getPresenter().getAddLike(map);
                        } else {
                            Forward.forward(FriendDetailActivity.this, LoginActivity.class);
                        }
                    }
                });


                dynamic_listimg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(FriendDetailActivity.this, ShowPictureActivity.class);
                        // Passes every image with the tapped index, e.g. tapping the second
                        // thumbnail opens the viewer at position 1 of the full list.
                        intent.putExtra("imagelist", (Serializable) stringList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });


        //设置下拉刷新的样式和回调
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 so onGetComment clears the adapter before adding the fresh
                // results.
                page = 1;
                map.put("currentPage", page + "");
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", SPStorage.getCurrentToken() + "");
                }
                getPresenter().getComment(map, false);
            }
        });

        newHouseCommnetAdapter.setCheckInterface(new NewHouseCommnetAdapter.CheckInterface() {
            @Override
            public void comment(int commentsid, String name) {
                if (SPStorage.getIsFirstUse()) {
                    // A non-zero parentid turns the dialog's submit into a reply to this comment;
                    // the name is passed on to the dialog.
                    parentid = commentsid;
                    SetComment(name);
                } else {
                    Forward.forward(FriendDetailActivity.this, LoginActivity.class);
                }

            }

            @Override
            public void like(int commentsid) {
                // Set before the login check. A non-zero value makes onSuccessLike skip the header
                // counter, since the like targets a comment, not the post.
                parentid = commentsid;
                if (SPStorage.getIsFirstUse()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", SPStorage.getCurrentToken() + "");
                    map.put("commentsid", commentsid + "");
                    map.put("type", "0");
                    getPresenter().getAddLike(map);
                    // parentview acts as a busy overlay: shown when a request starts, hidden by
                    // onGetComment, onSuccessLike and onError.
                    parentview.setVisibility(View.VISIBLE);
                } else {
                    Forward.forward(FriendDetailActivity.this, LoginActivity.class);
                }
            }

            @Override
            public void dyimg(List<String> imageList, int position) {

            }
        });
    }


    /**
     * 触发软键盘
     */
    private void showSoftInput(View v) {
        // The view is made focusable and focused first, because the input method only opens for a
        // view that holds focus.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token; clearing focus afterwards stops the field from
        // reopening the keyboard on its own.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
        v.clearFocus();
    }

    @Override
    public void initData() {
        title.setText("职言");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the post and its comments are reloaded from page
        // 1 each time.
        page = 1;
        // The detail request uses its own map so its "id" key stays out of the shared comment
        // parameters.
        Map<String, String> map1 = new HashMap<>();
        if (SPStorage.getIsFirstUse()) {
            map1.put("token", SPStorage.getCurrentToken() + "");
        }
        map1.put("id", contentId + "");
        getPresenter().getFriendDetail(map1);
        map.put("currentPage", page + "");
        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");
        }
        map.put("weiboid", contentId + "");
        getPresenter().getComment(map, false);
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public FriendPresenter createPresenter() {
        return new FriendPresenter(getApp());
    }


    @Override
    public void showProgress() {

    }


    @Override
    public void onError(Throwable e) {
        // Stops the pull-to-refresh spinner and hides the overlay so the screen is not left busy,
        // then passes the error message to tokenit.
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.black, R.id.comment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_tv:
                // The comment_tv view always starts a top-level comment on the post, never a
                // reply, so parentid is reset to 0.
                if (SPStorage.getIsFirstUse()) {
                    parentid = 0;
                    SetComment("");
                } else {
                    Forward.forward(FriendDetailActivity.this, LoginActivity.class);
                }
                break;
            case R.id.black:
                finish();
                break;

        }
    }

    /**
     * Opens the input dialog; name comes from the reply callback and is empty for a top-level
     * comment. The target is read from parentid at submit time, not when the dialog opens.
     */
    private void SetComment(String name) {
        InputDialog inputDialog = new InputDialog(context, name, new InputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String text) {
                Map<String, String> map = new HashMap<>();

                map.put("token", SPStorage.getCurrentToken() + "");
                // weiboid is sent only for a top-level comment; a reply sends just the parent
                // comment id, e.g. {parentid=57, comments=...}.
                if (parentid == 0) {
                    map.put("weiboid", contentId + "");
                }
                map.put("parentid", parentid + "");
                map.put("comments", text);

                getPresenter().getAddComment(map);
                parentview.setVisibility(View.VISIBLE);
            }
        });

        Window window = inputDialog.getWindow();
        window.getAttributes();
        // SOFT_INPUT_STATE_VISIBLE makes the keyboard open together with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }


    @Override
    public void onGetComment(CommentBean commentBean) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        // Page 1 replaces the list (first load, refresh or after posting); later pages are
        // appended.
        if (page == 1)//下拉刷新
            newHouseCommnetAdapter.clear();
        newHouseCommnetAdapter.addAll(commentBean.getData());
        // comment_count shows the server's total, not the number of rows loaded so far.
        comment_count.setText(commentBean.getTotalSize() + "");
        // A full page of 15 suggests more may follow. For example, 15 items set isMore and move
        // page from 1 to 2, while 7 items clear isMore and leave page unchanged.
        if (commentBean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    @Override
    public void onGetFriend(FriendBean friendBean) {

    }

    @Override
    public void onFriendDetail(HomeBean.DynamicVideosBean data) {
        if (data.getMember() != null) {
            GlideUtil.into(context, data.getMember().getHeadimg(), dynamic_img, R.mipmap.touxiang);
            TextUtils.SetText(dynamic_name, data.getMember().getNickname());
            // roleid is compared as text. Values 1 to 5 each get a label; any other value leaves
            // dynamic_status showing its previous text.
            if ("2".equals(data.getMember().getRoleid() + "")) {
                dynamic_status.setText("经纪人");
            } else if ("1".equals(data.getMember().getRoleid() + "")) {
                dynamic_status.setText("普通人");
            } else if ("3".equals(data.getMember().getRoleid() + "")) {
                dynamic_status.setText("开发商");
            } else if ("4".equals(data.getMember().getRoleid() + "")) {
                dynamic_status.setText("代理商");
            } else if ("5".equals(data.getMember().getRoleid() + "")) {
                dynamic_status.setText("总代理商");
            }
            // Joins company and product with a space only when the company is present. For
            // example, "A" and "B" give "A B", an empty company with "B" gives "B", and both empty
            // give "".
            String company = data.getMember().getCompanyname();
            if (!android.text.TextUtils.isEmpty(company)) {
                company += " ";
            } else {
                company = "";
            }
            company += android.text.TextUtils.isEmpty(data.getMember().getProductname()) ? "" : data.getMember().getProductname();
            dynamic_company.setText(company);
        } else {
            // With no member, only the company line is cleared; avatar, name and role keep
            // whatever they showed before.
            dynamic_company.setText("");
        }
        dynamic_content.setText(data.getContent());
        dynamic_time.setText(TimeUtils.BalanceTime(data.getCreatetime()));
        like_count.setText(data.getLikeCount() + "");
        likeStatus = data.getIslike();
        // Only islike == 1 counts as liked; any other value shows the unliked icon.
        if (data.getIslike() == 1) {
            like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamicstate_icon_praise_checked, 0, 0, 0);
        } else {
            like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_dianzan_normal, 0, 0, 0);
        }
        // Null image fields are skipped, so positions shift. For example, when only img1 and img3
        // are set the list has two entries and position 1 is img3.
        stringList = new ArrayList<>();
        if (data.getImg1() != null) {
            stringList.add(data.getImg1());
        }
        if (data.getImg2() != null) {
            stringList.add(data.getImg2());
        }
        if (data.getImg3() != null) {
            stringList.add(data.getImg3());
        }
        if (data.getImg4() != null) {
            stringList.add(data.getImg4());
        }
        if (data.getImg5() != null) {
            stringList.add(data.getImg5());
        }
        if (data.getImg6() != null) {
            stringList.add(data.getImg6());
        }
        if (data.getImg7() != null) {
            stringList.add(data.getImg7());
        }
        if (data.getImg8() != null) {
            stringList.add(data.getImg8());
        }
        if (data.getImg9() != null) {
            stringList.add(data.getImg9());
        }
        dynamic_listimg.setList(stringList);
    }

    @Override
    public void onSuccess() {
        toast("添加评论成功");
        // Resets to a top-level target and reloads page 1 so the new comment appears. Token and
        // weiboid are already in the shared map from onResume.
        parentid = 0;
        page = 1;
        map.put("currentPage", page + "");
        getPresenter().getComment(map, false);


    }

    @Override
    public void onSuccessLike() {
        parentview.setVisibility(View.GONE);
        // Only a like on the post changes the header. The count is adjusted locally from the
        // displayed number instead of being refetched, e.g. "12" while liked becomes "11" and the
        // icon turns unliked.
        if (parentid == 0) {
            if (likeStatus == 1) {
                likeStatus = 0;
                like_count.setText((Integer.parseInt(like_count.getText().toString()) - 1) + "");
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_dianzan_normal, 0, 0, 0);
            } else {
                likeStatus = 1;
                like_count.setText((Integer.parseInt(like_count.getText().toString()) + 1) + "");
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamicstate_icon_praise_checked, 0, 0, 0);
            }
        }
        // Cleared after every like result, so the next action defaults to the post.
        parentid = 0;
    }
}
