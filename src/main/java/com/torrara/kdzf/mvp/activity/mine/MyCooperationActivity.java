/*
 * Shows a paged, pull-to-refresh list of cooperation records under two tabs, and sends taps on
 * items and item buttons to detail screens, status updates, image and PDF viewers, info dialogs or
 * a phone call. onResume rebuilds the shared request map (token, page 1, and a statusArr filter
 * chosen by the type field) and asks the presenter for the first page. The presenter answers
 * through onCooperationList or onError, and both end in close(), which hides the loading overlay.
 * Load-more and pull-to-refresh reuse the same map, so they keep whichever status filter onResume
 * last wrote. Tab clicks and successful status updates call onResume directly to reload the list.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.GuestInfoDetailDialog;
import com.torrara.kdzf.dialog.HostInfoDetailDialog;
import com.torrara.kdzf.mvp.activity.PdfActivity;
import com.torrara.kdzf.mvp.activity.house.AddHouseReportActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.mine.CooperationAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.CooperationListBean;
import com.torrara.kdzf.mvp.presenter.mine.CooperationPresenter;
import com.torrara.kdzf.mvp.view.mine.ICooperationView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports back through this ICooperationView. context, getPresenter(), getApp() and
 * tokenit are inherited rather than declared here.
 */
public class MyCooperationActivity extends BaseActivity<ICooperationView, CooperationPresenter> implements ICooperationView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    CooperationAdapter cooperationAdapter;
    /**
     * Next page number to request. It is reset to 1 by refresh and by onResume, and
     * onCooperationList advances it only when a full page arrives.
     */
    private int page = 1;
    /**
     * Footer view given to the adapter as its load-more indicator. It is shown while a further
     * page loads and hidden by close() and when there is nothing more to load.
     */
    private View loadMore;
    /**
     * True only after the last list response held exactly 15 items. It gates the load-more request
     * in onMoreShow.
     */
    private boolean isMore;
    @BindView(R.id.view_launch)
    View viewLaunch;
    @BindView(R.id.view_received)
    View viewReceived;
    @BindView(R.id.tv_launch)
    TextView tvLaunch;
    @BindView(R.id.tv_received)
    TextView tvReceived;

    @Override
    public int getRootViewId() {
        return R.layout.myewspaper_activity;
    }

    /**
     * Request parameters shared by every list call. Keys persist between calls, so each request
     * sends the last token, currentPage and statusArr written into it.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Selected tab, set by onViewClicked. 1 makes onResume send the first statusArr filter, and
     * any other value sends the second.
     */
    int type = 1;

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        title.setText("合作管理页");
        tvLaunch.setText("待处理");
        tvReceived.setText("已完成");
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        cooperationAdapter = new CooperationAdapter(context);
        goodsRv.setAdapter(cooperationAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        cooperationAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Fires when the footer comes into view. With isMore false it only hides the
                // footer, so no request goes out past the last page.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // Only the page number changes here; token and statusArr are whatever onResume
                    // or onRefresh last stored.
                    map.put("currentPage", "" + page);
                    getPresenter().getCoopertion(map);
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
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onCooperationList clear the adapter before adding, so
                // the refreshed list replaces the old one instead of being appended.
                page = 1;
                map.put("token", "" + SPStorage.getCurrentToken());
                map.put("currentPage", "" + page);
                getPresenter().getCoopertion(map);
            }
        });
        cooperationAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's status picks the detail screen. For example, status 3 opens
                // CooperationDetailOneActivity and status 5 opens CooperationDetailThereActivity.
                int status = cooperationAdapter.getItem(position).getStatus();

                if (status == 1 || status == 2 || status == 3 || status == 4||status==8) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", cooperationAdapter.getItem(position).getId());
                    Forward.forward(MyCooperationActivity.this, bundle, CooperationDetailOneActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", cooperationAdapter.getItem(position).getId());
                    Forward.forward(MyCooperationActivity.this, bundle, CooperationDetailThereActivity.class);

                }
            }
        });
        cooperationAdapter.setCheckInterface(new CooperationAdapter.CheckInterface() {
            // This map belongs to the callback object, not the activity's list map, so
            // status-update parameters never end up in list requests. Its keys still carry over
            // from one btn call to the next.
            Map<String, String> map = new HashMap<>();

            @Override
            public void report(int id) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                Forward.forward(MyCooperationActivity.this, bundle, AddHouseReportActivity.class);
            }

            @Override
            public void phone(String phone) {
                ResPer(phone);
            }

            // Branches are tested in order. type 1 always sends status 3. Otherwise, with status
            // 1, host 1 sends 4 and host 2 sends 2. Every other case opens
            // CooperationDetailTwoActivity with the id. Example: type 2, status 1, host 2 sends
            // status 2.
            @Override
            public void btn(int id,int type,int status,int host) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                map.put("id", "" + id);
                map.put("token", "" + SPStorage.getCurrentToken());
                  if (type == 1) {

                      map.put("status", "3");
                    getPresenter().getUpdateStatus(map);
                      // The overlay stays up until onSuccess reloads the list and close() runs, or
                      // until onError calls close().
                      parentview.setVisibility(View.VISIBLE);


                } else if (host==1&&status==1) {

                      map.put("status", "4");
                    getPresenter().getUpdateStatus(map);
                      parentview.setVisibility(View.VISIBLE);

                }else if (host==2&&status==1) {

                      map.put("status", "2");
                    getPresenter().getUpdateStatus(map);
                      parentview.setVisibility(View.VISIBLE);

                } else if (status == 2) {
                    Forward.forward(MyCooperationActivity.this, bundle, CooperationDetailTwoActivity.class);
                } else {
                    Forward.forward(MyCooperationActivity.this, bundle, CooperationDetailTwoActivity.class);
                }
            }

            @Override
            public void business(String url) {
                // ShowPictureActivity receives a one-element list and starts at index 0.
                List<String> list = new ArrayList<>();
                list.add(url);
                Intent intent = new Intent(MyCooperationActivity.this, ShowPictureActivity.class);
                // The cast selects the Serializable overload of putExtra; ArrayList itself is
                // Serializable.
                intent.putExtra("imagelist", (Serializable) list);
                intent.putExtra("position", 0);
                startActivity(intent);
            }

            @Override
            public void contract(String url) {
                ResPdf(url);
            }

            @Override
            public void customer(int type, String info) {
                // type 1 opens the host dialog and any other value opens the guest dialog; both
                // receive the raw info string.
                if (type == 1) {
                    HostInfoDetailDialog hostInfoDetailDialog = new HostInfoDetailDialog(context, info);
                    hostInfoDetailDialog.show();
                } else {
                    GuestInfoDetailDialog guestInfoDetailDialog = new GuestInfoDetailDialog(context, info);
                    guestInfoDetailDialog.show();

                }
            }
        });
    }

    /**
     * Requests storage read and write through Acp, and opens PdfActivity with the url only from
     * onGranted. On denial it shows a toast listing the refused permissions.
     */
    private void ResPdf(final String url) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Forward.forward(MyCooperationActivity.this, bundle, PdfActivity.class);

            }

            @Override
            public void onDenied(List<String> permissions) {
                ShowToast.showToast(context, permissions.toString() + "权限拒绝");


            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen and is also called directly after tab switches and
        // successful updates, so each of those reloads from page 1.
        super.onResume();
        page = 1;
        map.put("token", "" + SPStorage.getCurrentToken());
        map.put("currentPage", "" + page);
        // The status filter written here stays in the map for later load-more and refresh requests
        // until the tab changes.
        if (type == 1) {
            map.put("statusArr", "1,2,5,6");

        } else {
            map.put("statusArr", "3,4,7");


        }
        getPresenter().getCoopertion(map);
        // Covers the list while loading; close() hides it again.
        parentview.setVisibility(View.VISIBLE);
    }

    /**
     * Ends each load cycle: it hides the overlay and footer and stops the refresh spinner. If the
     * adapter is then empty, it shows the empty view when the network is available and the error
     * view when it is not.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }
        goodsRv.setRefreshing(false);
        if (cooperationAdapter.getCount() == 0) {
            boolean isAvailable = NetworkUtil.isNetWorkAvailable(context);
            if (isAvailable) {
                goodsRv.showEmpty();
            } else {
                goodsRv.showError();
            }
        }
    }

    @NonNull
    @Override
    public CooperationPresenter createPresenter() {
        return new CooperationPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // close() runs first so the overlay and spinner stop before the error message is handed to
        // tokenit.
        close();
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handler through MyCooperationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onCooperationList(CooperationListBean s) {

        // Page 1 replaces the list and later pages append. Example: 15 items on page 1 set isMore
        // true and page 2; a following response of 7 items sets isMore false and leaves page at 2.
        if (page == 1) {
            cooperationAdapter.clear();
        }
        cooperationAdapter.addAll(s.getData());
        if (s.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onCooperationDetail(CooperationListBean.DataBean dataBean) {

    }

    @Override
    public void onSuccess() {
        // After the toast, onResume reloads the first page of the current tab.
        ShowToast.showToast(context, "更新成功");
        onResume();

    }

    @OnClick({R.id.line_launch, R.id.line_received, R.id.black})
    public void onViewClicked(View view) {
        // Each tab case stores type, swaps which indicator shows the theme colour, and reloads
        // through onResume.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.line_launch:
                type = 1;
                viewLaunch.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                viewReceived.setBackgroundColor(context.getResources().getColor(R.color.white));
                onResume();
                break;
            case R.id.line_received:
                type = 2;
                viewReceived.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                viewLaunch.setBackgroundColor(context.getResources().getColor(R.color.white));
                onResume();
                break;
        }
    }

    /**
     * Asks for CALL_PHONE first; only after it is granted does sq show the confirmation dialog
     * that can lead to CallPhone.
     */
    private void ResPer(final String phone) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                sq(phone);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ShowToast.showToast(context, permissions.toString() + "权限拒绝");


            }
        });
    }

    /**
     * The dialog reports the user's choice as a Boolean, and only true places the call.
     */
    private void sq(final String phone) {
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "是否拨打电话？", new CustomAlertDDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Boolean text) {
                if (text) {
                    CallPhone(phone);
                }
            }
        });
        customAlertDDialog.show();
    }

    /**
     * ACTION_CALL dials immediately rather than opening the dialer, which is why CALL_PHONE must
     * have been granted through ResPer first.
     */
    private void CallPhone(String phone) {
        Intent intent = new Intent();
        //添加拨打电话类型意图
        intent.setAction(Intent.ACTION_CALL);
        //添加拨打电话号码
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        //执行意图
        startActivity(intent);
    }
}
