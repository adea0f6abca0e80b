/*
 * Shows one post as a list header above a paged comment list, and lets the user comment, reply and
 * like. onResume sends two requests: getBrokeDetail, whose answer onGetBrokeDetail writes into the
 * header views, and getComment, whose answer onGetComment loads into NewHouseCommnetAdapter along
 * with the total count. The parentid field is shared state: 0 means the post itself, while a
 * comment id marks a reply or a comment like; SetComment sends it with the text and onSuccessLike
 * toggles the header like only when it is 0. After a comment posts, onSuccess resets parentid and
 * reloads the first page. Actions that need login check SPStorage.getIsFirstUse() and open
 * LoginActivity otherwise.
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
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.InputDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.friend.BrokeAdapter;
import com.torrara.kdzf.mvp.adapter.house.NewHouseCommnetAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.presenter.friend.BrokeCommentPresenter;
import com.torrara.kdzf.mvp.view.friend.IBrokeCommentView;
import com.torrara.kdzf.view.MultiImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrokeDetailActivity extends BaseActivity<IBrokeCommentView, BrokeCommentPresenter> implements
        IBrokeCommentView {
    /**
     * Next comment page to request; moves forward only in onGetComment after a full batch of 15.
     */
    private int page = 1;
    /**
     * Comment-query parameters (currentPage, token, contentid), kept between requests so refresh
     * and load-more resend contentid.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Header views are found in the header's onCreateView rather than bound by ButterKnife, so
     * they stay null until the adapter creates that header.
     */
    TextView dynamic_time,dynamic_title, dynamic_name, dynamic_content, comment_count, like_count;
    ImageView dynamic_img;
    MultiImageView dynamic_listimg;
    /**
     * Image paths of the post, rebuilt by onGetBrokeDetail and handed to ShowPictureActivity when
     * an image is tapped.
     */
    List<String> stringList;
    /**
     * Post id from the "id" extra (default 0), sent as "id" for the detail and "contentid" for
     * comments and likes.
     */
    private int contentId=0;
    /**
     * 0 targets the post; a comment's id targets that comment for a reply or like.
     */
    private int parentid=0;
    /**
     * 1 means liked, as reported by the server; onSuccessLike flips it locally instead of
     * refetching.
     */
    private int likeStatus=0;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @Override
    public int getRootViewId() {
        return R.layout.borkededetail_activity;
    }

    @Override
    public void initUI() {
        contentId=getIntent().getIntExtra("id",0);
        black.setVisibility(View.VISIBLE);
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        newHouseCommnetAdapter =  new NewHouseCommnetAdapter(context,1);
        goodsRv.setAdapter(newHouseCommnetAdapter);
        loadMore = LayoutInflater.from(context).inflate(
                R.layout.load_more, null);
        newHouseCommnetAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage", page + "");
                    getPresenter().getComment(map,false);

                } else {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        // The header is inflated once and onBindView does nothing, so its content changes only
        // when onGetBrokeDetail writes to the saved views.
        newHouseCommnetAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(context, R.layout.broke_item, null);
                dynamic_listimg = (MultiImageView) v.findViewById(R.id.dynamic_listimg);
                dynamic_img = (ImageView) v.findViewById(R.id.dynamic_img);
                dynamic_name = (TextView) v.findViewById(R.id.dynamic_name);
                dynamic_title=(TextView)v.findViewById(R.id.dynamic_title);
                dynamic_time = (TextView) v.findViewById(R.id.dynamic_time);
                dynamic_content = (TextView) v.findViewById(R.id.dynamic_content);
                like_count = (TextView) v.findViewById(R.id.like_count);
                comment_count = (TextView) v.findViewById(R.id.comment_count);
                comment_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SPStorage.getIsFirstUse()){
                            parentid=0;
                            SetComment("");
                        }else{
                            Forward.forward(BrokeDetailActivity.this,LoginActivity.class);
                        }
                    }
                });
                // A post like sends contentid with type "0"; the header counter is then updated by
                // onSuccessLike, which acts only while parentid is 0.
                like_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SPStorage.getIsFirstUse()){
                            parentid=0;
                            Map<String,String> map=new HashMap<>();
                            map.put("token",""+SPStorage.getCurrentToken());
                            map.put("contentid",""+contentId);
                            map.put("type","0");
                            getPresenter().getAddLike(map);
                        }else{
                            Forward.forward(BrokeDetailActivity.this,LoginActivity.class);

                        }
                    }
                });
                dynamic_listimg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent=new Intent(BrokeDetailActivity.this, ShowPictureActivity.class);
                        intent.putExtra("imagelist",(Serializable) stringList);
                        intent.putExtra("position",position);
                        startActivity(intent);
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {


            }
        });
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; contentid stored by onResume is still in map, so the
                // same post's comments reload.
                page = 1;
                map.put("currentPage", page + "");
                if (SPStorage.getIsFirstUse()){
                    map.put("token",""+SPStorage.getCurrentToken());
                }
                getPresenter().getComment(map,false);
            }
        });
      newHouseCommnetAdapter.setCheckInterface(new NewHouseCommnetAdapter.CheckInterface() {
          @Override
          public void comment(int positon,String name) {
              if (SPStorage.getIsFirstUse()){
                  // Storing the comment id in parentid makes SetComment's callback send the text
                  // as a reply to it; name is given to the dialog.
                  parentid=positon;
                  SetComment(name);

              }else{
                  Forward.forward(BrokeDetailActivity.this,LoginActivity.class);

              }

          }

          @Override
          public void like(int positon) {
              // parentid is set before the login check, so it changes even when the login screen
              // opens; a non-zero value also makes onSuccessLike leave the header counter alone.
              parentid=positon;
              if (SPStorage.getIsFirstUse()) {
                  Map<String, String> map = new HashMap<>();
                  map.put("token", "" + SPStorage.getCurrentToken());
                  map.put("commentsid", "" + positon);
                  map.put("type", "0");
                  getPresenter().getAddLike(map);
                  parentview.setVisibility(View.VISIBLE);

              }else{
                  Forward.forward(BrokeDetailActivity.this,LoginActivity.class);
              }

          }

          @Override
          public void dyimg(List<String> strings, int positon) {

          }
      });
    }
    private void showSoftInput(View v){
        // The view is made focusable and focused first, because the input method only shows for
        // the view that holds focus.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input method which window's keyboard to close; focus
        // is then dropped.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }
    @Override
    public void initData() {
        title.setText("同城爆料");

    }

    @Override
    protected void onResume() {
        super.onResume();
         page = 1;
        // A separate map keeps "id" out of the comment query and keeps currentPage and contentid
        // out of the detail request.
        Map<String,String> map1=new HashMap<>();
        if (SPStorage.getIsFirstUse()){
            map1.put("token",""+SPStorage.getCurrentToken());
        }
        map1.put("id",""+contentId);
        getPresenter().getBrokeDetail(map1);
        // page 1 makes onGetComment clear the adapter, so the list is replaced rather than
        // duplicated on each resume.
        map.put("currentPage", page + "");
        if (SPStorage.getIsFirstUse()){
            map.put("token",""+SPStorage.getCurrentToken());
        }
        map.put("contentid",""+contentId);
        getPresenter().getComment(map,false);
        parentview.setVisibility(View.VISIBLE);

    }

    @NonNull
    @Override
    public BrokeCommentPresenter createPresenter() {
        return new BrokeCommentPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.black ,R.id.comment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_tv:
                if (SPStorage.getIsFirstUse()){
                    // An empty name opens the dialog for a comment without a reply target name.
                    parentid=0;
                    SetComment("");
                }else{
                    Forward.forward(BrokeDetailActivity.this,LoginActivity.class);
                }
                break;
            case R.id.black:
                finish();
                break;
        }
    }
    private void SetComment(String username){
        InputDialog inputDialog=new InputDialog(context, username, new InputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String text) {
                // The map is built when the dialog's button is pressed, so it uses parentid as it
                // is at that moment.
                Map<String, String> map = new HashMap<>();
                map.put("token", "" + SPStorage.getCurrentToken());
                map.put("contentid", "" + contentId );
                map.put("parentid", parentid + "");
                map.put("comments", text);
                getPresenter().getAddComment(map);
                parentview.setVisibility(View.VISIBLE);

            }
        });
        Window window = inputDialog.getWindow();
        window.getAttributes();
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard as soon as the dialog
        // takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }
    @BindView(R.id.black)
    TextView black;
    private NewHouseCommnetAdapter newHouseCommnetAdapter;BrokeAdapter brokeAdapter;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    private View loadMore;
    private boolean isMore;

    @Override
    public void onGetComment(CommentBean commentBean) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        // Example: resume sets page 1, so the adapter is cleared; 15 comments arrive, isMore
        // becomes true and page becomes 2. A second batch of 4 is appended and isMore turns false,
        // hiding the footer next time.
        if (page == 1) {
            newHouseCommnetAdapter.clear();
        }

        newHouseCommnetAdapter.addAll(commentBean.getData());
        // The server total is shown, not the loaded count, so it stays right while only the first
        // 15 comments are on screen.
        comment_count.setText(commentBean.getTotalSize() + "");
        if (commentBean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    @Override
    public void onGetBrokeDetail(BrokeListBean.DataBean bean) {
        // The avatar is always the bundled default image; the name is passed through
        // StringUtils.subNameStr before display.
        dynamic_img.setImageResource(R.mipmap.news_icon_touxiang);
        TextUtils.SetText(dynamic_name,StringUtils.subNameStr(bean.getMember().getNickname()));
        dynamic_content.setText(bean.getContent());
        dynamic_time.setText(TimeUtils.BalanceTime(bean.getCreatetime()));
        like_count.setText(""+bean.getLikecount());
        // Saved so onSuccessLike knows whether the next successful like removes or adds one.
        likeStatus=bean.getLikestatus();
        if (bean.getLikestatus()==1){
            like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamicstate_icon_praise_checked,0,0,0);
        }else{
            like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_dianzan_normal,0,0,0);

        }
        dynamic_title.setText(bean.getTitle());
        // A new list is built on each load, so the viewer and MultiImageView get paths in the
        // order of getFileList.
        stringList=new ArrayList<>();
        int size=bean.getFileList().size();
        for (int i=0;i<size;i++){
            stringList.add(bean.getFileList().get(i).getFilepath());
        }
        dynamic_listimg.setList(stringList);

    }

    @Override
    public void onSuccess() {
        toast("添加评论成功");
        // Clearing parentid returns later likes and comments to the post; the page-1 reload, with
        // token and contentid still in map, shows the new comment.
        parentid= 0;
        page = 1;
        map.put("currentPage", page + "");
        getPresenter().getComment(map,false);
    }

    @Override
    public void onSuccessLike() {
        parentview.setVisibility(View.GONE);
        // Example: likeStatus 1 with counter "12" becomes 0 with "11" and the plain icon;
        // likeStatus 0 with "12" becomes 1 with "13" and the checked icon. The new value comes
        // from parsing the counter text set by onGetBrokeDetail.
        if (parentid==0){
            if (likeStatus==1){
                likeStatus=0;
                like_count.setText(""+(Integer.parseInt(like_count.getText().toString())-1));
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_dianzan_normal,0,0,0);

            }else {
                likeStatus=1;
                like_count.setText("" + (Integer.parseInt(like_count.getText().toString()) + 1));
                like_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamicstate_icon_praise_checked,0,0,0);

            }

        }
    }
    @BindView(R.id.parentview)
    RelativeLayout parentview;
}
