/*
 * Shows a bottom sheet listing paged comments for one video passed in the arguments, with posting,
 * replying and liking. onCreateView sizes the window and wires the list, refresh, load-more,
 * comment and like handlers. It then fills the shared map with token, page and video id and loads
 * page 1. GetComment, AddComment and GetLike each post to a server endpoint, and the last two
 * reload from page 1 on success. page, isMore and map are shared across these calls, and
 * parentview is made visible when a request starts and hidden when it ends.
 */
package com.torrara.kdzf.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenex.shop.common.base.LoadCallBack;
import com.lorbenex.shop.common.base.OkHttpManager;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.adapter.house.NewHouseCommnetAdapter;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.bean.VideoCommentBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VideoDialog extends DialogFragment {

    private Context context;
    private onClickListener onClickListener;
    /**
     * 分页
     */
    private int page=1;
    /**
     * True when the last page returned exactly 15 items; gates onMoreShow from fetching another
     * page.
     */
    private boolean isMore;
    HomeBean.DynamicVideosBean dynamicVideosBean;

    public void setOnClickListener(VideoDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onPay(String value);

    }

    EasyRecyclerView recyclerView;
    NewHouseCommnetAdapter newHouseCommnetAdapter;
    /**
     * Query parameters shared by the first load, refresh, load-more and the reloads after posting
     * or liking; currentPage is rewritten before each GetComment call.
     */
    Map<String,String> map=new HashMap<>();
    TextView user_name;

    RelativeLayout parentview;

    /**
     * 0 means a new comment is posted against the video (weiboid); any other value is sent as
     * parentid to reply. It is reset to 0 after a successful post.
     */
    private int protentId = 0;

    private View loadMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setSoftInputMode replaces the whole mode, so the later call below overrides this and the
        // window ends with ADJUST_NOTHING.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.videocomment_dialog, container);
        context = getActivity();
        // Keeps the activity behind from resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        setLayout();
        // The arguments have to carry a HomeBean.DynamicVideosBean under this key; its id and
        // comment count are read below without a null check.
        dynamicVideosBean= (HomeBean.DynamicVideosBean) getArguments().getSerializable("LiveGoodsBean");

        recyclerView = (EasyRecyclerView) view.findViewById(R.id.goods_rv);
        recyclerView.setRefreshingColor(getActivity().getResources().getColor(R.color.theme_color));
        user_name=view.findViewById(R.id.user_name);
        parentview=view.findViewById(R.id.parentview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        newHouseCommnetAdapter = new NewHouseCommnetAdapter(getActivity(),0);
        recyclerView.setAdapter(newHouseCommnetAdapter);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so GetComment clears the adapter before adding
                // results.
                page=1;
                map.put("currentPage",""+page);
                GetComment(map);

            }
        });
        loadMore = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null);
        newHouseCommnetAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // isMore is set by GetComment; when it is false the footer is hidden and nothing
                // is fetched. page was already advanced by the previous full load.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage",""+page);
                    GetComment(map);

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



        view.findViewById(R.id.comment_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Actions here proceed only when SPStorage.getIsFirstUse() returns true; otherwise
                // LoginActivity is opened. The same gate is used for replies and likes.
                if (SPStorage.getIsFirstUse()) {
                    protentId=0;
                    SetComment("");

                } else {
                    Forward.forward(getActivity(), LoginActivity.class);
                }
            }
        });




        newHouseCommnetAdapter.setCheckInterface(new NewHouseCommnetAdapter.CheckInterface() {
            @Override
            public void comment(int potion,String s) {
                if (SPStorage.getIsFirstUse()) {
                    // potion is stored as protentId and later sent as parentid; s is passed to the
                    // input dialog as its initial text.
                    protentId=potion;
                    SetComment(s);
                } else {
                    Forward.forward(getActivity(), LoginActivity.class);
                }

            }

            @Override
            public void like(int potion) {
                if (SPStorage.getIsFirstUse()) {
                    Map<String,String> mapq=new HashMap<>();
                    mapq.put("token",""+SPStorage.getCurrentToken());
                    mapq.put("type","0");
                    // potion is sent as commentsid, with type 0.
                    mapq.put("commentsid",""+potion);
                    GetLike(mapq);
                    parentview.setVisibility(View.VISIBLE);
                } else {
                    Forward.forward(getActivity(), LoginActivity.class);
                }

            }

            @Override
            public void dyimg(List<String> s, int pos) {

            }
        });

        // Shows the count from the arguments until the first response replaces it with the server
        // total.
        user_name.setText("共"+dynamicVideosBean.getCommentsCount()+"条精彩评论");
        if (SPStorage.getIsFirstUse()) {
            // The token is added only when the gate passes at creation, and nothing adds it to
            // this map later.
            map.put("token",""+SPStorage.getCurrentToken());
        }
        map.put("currentPage",""+page);
        map.put("weiboid",""+dynamicVideosBean.getId());
        GetComment(map);
        parentview.setVisibility(View.VISIBLE);

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Turns the dialog into a transparent, undimmed, full-width bottom sheet two thirds of
     * MyApplication.heigh tall, which slides with AnimBottom.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first: heigh 1920 gives 640 * 2 = 1280, and heigh 1000 gives 333 *
        // 2 = 666.
        lp.height = MyApplication.heigh/3*2;
        lp.dimAmount=0f;
        window.setAttributes(lp);
    }

    ImageView close;

    /**
     * Opens an InputDialog with user as its initial value. On submit it builds the post parameters
     * from the token and text, targets the video or the parent comment according to protentId, and
     * posts them.
     */
    private void SetComment(String user){
        InputDialog inputDialog = new InputDialog(getActivity(), user,new InputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String text) {
                // This local map shadows the field, so the shared list query is left untouched.
                Map<String,String> map = new HashMap<>();
                map.put("token",""+SPStorage.getCurrentToken());
                map.put("comments",text);
                if (protentId==0) {
                    map.put("weiboid",""+dynamicVideosBean.getId());
                } else {
                    map.put("parentid",""+protentId);
                }
                AddComment(map);
                parentview.setVisibility(View.VISIBLE);
            }
        });
        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Asks for the keyboard to show with the input dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();

    }

    /**
     * On success reloads page 1 so the new comment appears, and clears the reply target; the
     * overlay stays up until that reload hides it. On failure it hides the overlay and shows the
     * server or exception message.
     */
    private void AddComment(Map<String, String> map1) {
        OkHttpManager.getInstance().postRequest("https://rental.example/api/comments/kdSaveOne", new LoadCallBack<String>() {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                super.onNetwork();
                HttpResult commentBean = GsonUtil.GsonToBean(s, HttpResult.class);
                // A null parse result only hides the overlay, with no toast.
                if (commentBean != null && commentBean.isSuccess()) {
                    page = 1;
                    map.put("currentPage", "" + page);
                    GetComment(map);
                    protentId=0;

                } else {
                    parentview.setVisibility(View.GONE);
                    if (commentBean != null) {
                        ShowToast.showToast(context, commentBean.getMessage());
                    }
                }


            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                if (e!=null) {
                    ShowToast.showToast(context, e.getMessage());
                }


            }

            @Override
            protected void onNetwork() {
                super.onNetwork();
            }
        }, map1);
    }

    /**
     * Posts a like. On success it reloads page 1; otherwise it shows the server or exception
     * message. The overlay is hidden as soon as any response arrives.
     */
    private void GetLike(Map<String, String> map1) {
        OkHttpManager.getInstance().postRequest("https://rental.example/api/like/kdSaveOne", new LoadCallBack<String>() {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                HttpResult httpResult=GsonUtil.GsonToBean(s,HttpResult.class);
                if (httpResult != null && httpResult.isSuccess()) {
                    page=1;
                    map.put("currentPage",""+page);
                    GetComment(map);
                } else if (httpResult != null) {
                    ShowToast.showToast(context,httpResult.getMessage());
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);

                if (e!=null) {
                    ShowToast.showToast(context, e.getMessage());
                }

            }

            @Override
            protected void onNetwork() {
                super.onNetwork();
            }
        }, map1);
    }

    /**
     * The parameter shadows the field of the same name; the callers shown pass that field.
     */
    private void GetComment(Map<String, String> map) {
        OkHttpManager.getInstance().postRequest("https://rental.example/api/comments/kdFindMoreComments", new LoadCallBack<String>() {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                loadMore.setVisibility(View.GONE);

                VideoCommentBean httpResult=GsonUtil.GsonToBean(s,VideoCommentBean.class);
                if (httpResult !=null&& httpResult.isSuccess()) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (page==1) newHouseCommnetAdapter.clear();
                    newHouseCommnetAdapter.addAll(httpResult.getData().getData());
                    // A full page of 15 means more may follow, so page advances and isMore turns
                    // on. Example: 15 items on page 1 set page to 2, while 7 items leave page at 1
                    // and stop load-more.
                    if (httpResult.getData().getData().size() == 15) {
                        page++;
                        isMore = true;
                    } else {
                        isMore = false;
                    }
                    // Replaces the count label with the server total.
                    user_name.setText("共"+httpResult.getData().getTotalSize()+"条精彩评论");
                } else if (httpResult != null) {
                    ShowToast.showToast(context,httpResult.getMessage());
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                loadMore.setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner when the request fails.
                recyclerView.setRefreshing(false);

                if (e!=null) {
                    ShowToast.showToast(context, e.getMessage());
                }

            }

            @Override
            protected void onNetwork() {
                super.onNetwork();
            }
        }, map);
    }




}
