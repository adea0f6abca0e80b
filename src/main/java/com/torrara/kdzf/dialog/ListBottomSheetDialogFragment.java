/*
 * Shows a half-height bottom sheet listing the paginated comments of one video post, and lets the
 * user add comments or replies through InputDialog and like comments. The post arrives as a
 * serializable argument, which the one-argument constructor writes and onCreate reads. The shared
 * field map holds the list query (optional token, weiboid, currentPage) and is reused by the
 * initial load, pull-to-refresh, load-more and the reload after each successful write. page and
 * isMore advance only when a full page of 15 arrives. parentview is made visible when a request
 * starts and hidden when its response arrives. protentId selects between a top-level comment and a
 * reply.
 */
package com.torrara.kdzf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    EasyRecyclerView recyclerView;
    NewHouseCommnetAdapter newHouseCommnetAdapter;
    TextView user_name;
    ImageView close;
    RelativeLayout parentview;
    HomeBean.DynamicVideosBean dynamicVideosBean;
    /**
     * Footer view inflated in onViewCreated, and hidden whenever a list response or error arrives.
     */
    private View loadMore;
    /**
     * True only when the last list response held exactly 15 items, meaning another page may exist.
     */
    private boolean isMore;
    /**
     * Number of the next page to request; it resets to 1 before any full reload.
     */
    private int page = 1;
    private Context context;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ActionSheetDialogStyle);
        // Reads the post under the same key the one-argument constructor uses. With the
        // no-argument constructor no arguments are set, so onCreate needs the fragment to be
        // created through the other constructor.
        dynamicVideosBean = (HomeBean.DynamicVideosBean) getArguments().getSerializable("LiveGoodsBean");
    }

    public ListBottomSheetDialogFragment() {
    }

    /**
     * Storing the post in the fragment arguments rather than a field lets it survive the framework
     * recreating the fragment.
     */
    public ListBottomSheetDialogFragment(HomeBean.DynamicVideosBean dynamicVideosBean) {
        Bundle args = new Bundle();
        args.putSerializable("LiveGoodsBean", dynamicVideosBean);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomDialog = super.onCreateDialog(savedInstanceState);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window win = bottomDialog.getWindow();
        win.getAttributes();
        // ADJUST_NOTHING keeps the sheet from being resized when the keyboard opens for the
        // comment dialog.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return bottomDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.videocomment_dialog, container, false);
        // The sheet height is half of MyApplication.heigh, so a value of 1920 gives 960.
        v.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, MyApplication.heigh / 2));
        // Saved here because onViewCreated, which runs next, uses it to inflate the load-more
        // footer, and the callbacks use it for toasts.
        context = getContext();
        return v;

    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        recyclerView = v.findViewById(R.id.goods_rv);
        user_name = v.findViewById(R.id.user_name);
        parentview = v.findViewById(R.id.parentview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newHouseCommnetAdapter = new NewHouseCommnetAdapter(getContext(), 0);
        recyclerView.setAdapter(newHouseCommnetAdapter);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes GetComment clear the adapter before adding results, so a
                // refresh replaces the list instead of appending to it.
                page = 1;
                map.put("currentPage", "" + page);
                GetComment(map);
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        newHouseCommnetAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The footer requests the next page only when the previous response was full. page
                // already points at the next page because GetComment incremented it on success.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage", "" + page);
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
        v.findViewById(R.id.comment_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // protentId 0 marks a top-level comment, and the empty name leaves the input field
                // without a hint.
                protentId = 0;
                SetComment("");
            }
        });
        newHouseCommnetAdapter.setCheckInterface(new NewHouseCommnetAdapter.CheckInterface() {
            @Override
            public void comment(int otherId, String name) {
                // When getIsFirstUse returns true, the reply goes to the tapped comment's id, with
                // the author name as the hint; otherwise the user is sent to LoginActivity.
                if (SPStorage.getIsFirstUse()) {
                    protentId = otherId;
                    SetComment(name);
                } else {
                    Forward.forward(getActivity(), LoginActivity.class);
                }
            }

            @Override
            public void like(int otherId) {
                // Likes use their own request map with type "0" and the comment id, leaving the
                // shared list query untouched. When the check fails nothing happens.
                if (SPStorage.getIsFirstUse()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "" + SPStorage.getCurrentToken());
                    map.put("type", "0");
                    map.put("commentsid", "" + otherId);
                    GetLike(map);
                    parentview.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void dyimg(List<String> piclist, int vailboid) {

            }
        });


        // Shows the count carried by the post until the first list response replaces it with the
        // server's total.
        user_name.setText("共" + dynamicVideosBean.getCommentsCount() + "条精彩评论");
        // The token is included in the list query only when getIsFirstUse returns true.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", "" + SPStorage.getCurrentToken());
        }
        map.put("currentPage", "" + page);
        map.put("weiboid", "" + dynamicVideosBean.getId());
        // Initial load: page is 1 here, so the adapter is cleared and filled with the first page.
        GetComment(map);
        parentview.setVisibility(View.VISIBLE);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the list is already at its top, the parent may intercept the drag so
                // pulling down moves the sheet. Otherwise the list keeps the gesture. Returning
                // false lets the list still handle the touch itself.
                if (!recyclerView.canScrollVertically(-1)) {
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                } else {
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Long-lived query map shared by every list request. Field initializers run at construction,
     * so it exists before onViewCreated fills it.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * 0 means a comment on the video; any other value is the id of the comment being replied to.
     * It is reset to 0 after a successful add or a tap on the top-level comment button.
     */
    private int protentId = 0;

    private void SetComment(String name) {
        InputDialog inputDialog = new InputDialog(getActivity(), name, new InputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String str) {
                // A separate map from the list query, so the write parameters never leak into
                // later list requests.
                Map<String, String> map = new HashMap<>();
                map.put("token", "" + SPStorage.getCurrentToken());
                map.put("comments", str);
                // 0 means a comment on the video itself, otherwise a reply to that comment
                if (protentId == 0) {
                    map.put("weiboid", "" + dynamicVideosBean.getId());
                } else {
                    map.put("parentid", "" + protentId);
                }
                AddComment(map);
                parentview.setVisibility(View.VISIBLE);
            }
        });
        Window window = inputDialog.getWindow();
        window.getAttributes();
        // STATE_VISIBLE asks the system to open the keyboard as soon as the input dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }


    /**
     * Reads the default display height in pixels through the WindowManager service.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * On success the list is reloaded from page 1, so the new comment appears wherever the server
     * orders it. protentId is cleared so the next entry defaults to a top-level comment. On
     * failure the pending indicator is hidden and the server or exception message is shown.
     */
    private void AddComment(Map<String, String> params) {
        OkHttpManager.getInstance()
                .postRequest("https://backend.example/api/comments/kdSaveOne",
                        new LoadCallBack<String>() {
                            @Override
                            protected void onSuccess(Call call, Response response, String responseBody) {

                                super.onNetwork();
                                HttpResult commentBean = GsonUtil.GsonToBean(responseBody, HttpResult.class);
                                if (commentBean != null && commentBean.isSuccess()) {
                                    page = 1;
                                    map.put("currentPage", "" + page);
                                    GetComment(map);
                                    protentId = 0;
                                } else {
                                    parentview.setVisibility(View.GONE);
                                    if (commentBean != null) {
                                        ShowToast.showToast(context, commentBean.getMessage());
                                    }
                                }
                            }

                            @Override
                            protected void onEror(Call call, int httpCode, Exception e) {
                                super.onNetwork();
                                parentview.setVisibility(View.GONE);

                                if (e != null) {
                                    ShowToast.showToast(context, e.getMessage());
                                }
                            }

                            @Override
                            protected void onNetwork() {
                                super.onNetwork();

                            }
                        }, params);

    }

    /**
     * The pending indicator is hidden as soon as the response arrives. On success the whole list
     * is reloaded from page 1 to show the updated like state.
     */
    private void GetLike(Map<String, String> params) {
        OkHttpManager.getInstance().postRequest("https://backend.example/api/like/kdSaveOne",
                new LoadCallBack<String>() {
                    @Override
                    protected void onSuccess(Call call, Response response, String responseBody) {

                        super.onNetwork();
                        parentview.setVisibility(View.GONE);

                        HttpResult httpResult = GsonUtil.GsonToBean(responseBody, HttpResult.class);
                        if (httpResult != null && httpResult.isSuccess()) {
                            page = 1;
                            map.put("currentPage", "" + page);
                            GetComment(map);
                        } else if (httpResult != null) {
                            ShowToast.showToast(context, httpResult.getMessage());
                        }

                    }

                    @Override
                    protected void onEror(Call call, int httpCode, Exception e) {
                        super.onNetwork();
                        parentview.setVisibility(View.GONE);

                        if (e != null) {
                            ShowToast.showToast(context, e.getMessage());
                        }
                    }

                    @Override
                    protected void onNetwork() {
                        super.onNetwork();

                    }
                }, params);
    }

    /**
     * The parameter shadows the field map; every shown caller passes the field, so page changes
     * written into it persist across requests.
     */
    private void GetComment(Map<String, String> map) {
        OkHttpManager.getInstance()
                .postRequest("https://backend.example/api/comments/kdFindMoreComments",
                        new LoadCallBack<String>() {
                            @Override
                            protected void onSuccess(Call call, Response response,
                                                     String s) {

                                super.onNetwork();
                                parentview.setVisibility(View.GONE);
                                loadMore.setVisibility(View.GONE);

                                VideoCommentBean httpResult = GsonUtil.GsonToBean(s,
                                        VideoCommentBean.class);

                                if (httpResult != null && httpResult.isSuccess()) {
                                    // Page 1 means a full reload, so the old items are cleared
                                    // first; later pages append.
                                    if (page == 1) {
                                        newHouseCommnetAdapter.clear();
                                    }
                                    newHouseCommnetAdapter.addAll(httpResult.getData().getData());
                                    // A full page of 15 means more may exist. For example, a first
                                    // response of 15 items sets page to 2 and isMore to true,
                                    // while a response of 9 sets isMore to false and leaves page
                                    // unchanged.
                                    if (httpResult.getData().getData().size() == 15) {
                                        page++;
                                        isMore = true;
                                    } else {
                                        isMore = false;
                                    }
                                    // The header count is replaced with the server's total, not
                                    // the number of loaded items.
                                    user_name.setText("共" +
                                            httpResult.getData().getTotalSize() + "条精彩评论");
                                } else if (httpResult != null) {
                                    ShowToast.showToast(context,
                                            httpResult.getMessage());
                                }

                            }

                            @Override
                            protected void onEror(Call call, int httpCode, Exception e) {
                                super.onNetwork();
                                parentview.setVisibility(View.GONE);
                                loadMore.setVisibility(View.GONE);
                                // On error the refresh spinner is stopped explicitly, and the
                                // footer and pending indicator are hidden.
                                recyclerView.setRefreshing(false);

                                if (e != null) {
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
