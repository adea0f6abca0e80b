/*
 * Plays one looping short video from a HomeBean.DynamicVideosBean passed in the arguments, and
 * shows its author, content, like count and comment count. isPlay mirrors the player across tap
 * toggles, page visibility changes, resume and pause. Tap toggles show the play icon when they
 * pause, and every resume hides it. Clicks on the overlay do several things: open the author's
 * shop or the house detail, share, show comments, add a friend, finish the activity, or place a
 * phone call after the call permission and a confirm dialog. A like click posts to the server and,
 * on success, flips the like button and adjusts the shown count locally.
 */
package com.torrara.kdzf.mvp.frament.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lorbenex.shop.common.base.LoadCallBack;
import com.lorbenex.shop.common.base.OkHttpManager;
import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.ShareDialog;
import com.torrara.kdzf.dialog.VideoDialog;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.friend.AddFriendActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.mine.MyShopActivity;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.king.base.util.ToastUtils;
import com.like.LikeButton;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VideoFragment extends BaseFragment {

    /**
     * Argument key under which the DynamicVideosBean is stored; initView reads it back with
     * getSerializable.
     */
    public static final String URL = "URL";

    @BindView(R.id.txv_video)
    TXCloudVideoView txvVideo;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.house_add)
    TextView houseAdd;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.house_news)
    TextView houseNews;
    @BindView(R.id.house_share)
    TextView houseShare;
    @BindView(R.id.house_like)
    TextView houseLike;
    @BindView(R.id.house_phone)
    TextView housePhone;
    @BindView(R.id.iv_play_thun)
    ImageView ivPlayThun;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.likeBtn)
    com.like.LikeButton likeBtn;
    @BindView(R.id.product_name)
    TextView product_name;

    private TXVodPlayer mVodPlayer;//Vod点播组件
    private String url;
    /**
     * Set in initView and read by loadData and by every click handler.
     */
    private HomeBean.DynamicVideosBean dynamicVideosBean;

    /**
     * Each toggle checks this to choose between pause and resume, so it is updated together with
     * every pause and resume call.
     */
    private boolean isPlay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_video;
    }

    @Override
    protected void initView() {

        // getArguments() must be non-null and hold the bean under URL, or this line throws.
        dynamicVideosBean = (HomeBean.DynamicVideosBean) getArguments().getSerializable(URL);
        mVodPlayer = new TXVodPlayer(context);

        //指定渲染视频的view
        mVodPlayer.setPlayerView(txvVideo);
        // With looping on, the video restarts at its end, so no completion state is handled.
        mVodPlayer.setLoop(true);
        Glide.with(context).load(dynamicVideosBean.getVideoimg()).into(ivPlayThun);

        // Detects taps on the video by measuring and timing each touch rather than by a click
        // listener.
        txvVideo.setOnTouchListener(new View.OnTouchListener() {

            float startY;
            long time;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        time = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long time1 = System.currentTimeMillis() - time;
                        float endY = event.getY();
                        float distance = endY - startY;
                        // A tap needs less than 50 pixels of vertical movement and a lift within
                        // 100 ms. For example, down at y=200 and up at y=230 after 80 ms toggles
                        // playback, while the same move after 150 ms does nothing.
                        if (Math.abs(distance) < 50 && System.currentTimeMillis() - time < 100) {

                            if (isPlay) {
                                if (null != mVodPlayer) {
                                    mVodPlayer.pause();
                                    isPlay = false;
                                    play.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (null != mVodPlayer) {
                                    mVodPlayer.resume();
                                    isPlay = true;
                                    play.setVisibility(View.GONE);
                                }
                            }

                        }

                        break;
                }
                // Returning true consumes every touch event on the video view.
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts the stream once; the touch toggle and the lifecycle callbacks afterwards only
        // pause and resume it.
        mVodPlayer.startPlay(dynamicVideosBean.getVideo());
        if (dynamicVideosBean.getMember() != null) {
            GlideUtil.into(context, dynamicVideosBean.getMember().getHeadimg(), photo, R.mipmap.touxiang);
            TextUtils.SetText(username, "@" + dynamicVideosBean.getMember().getNickname());
            if (StringUtils.isNotEmpty(dynamicVideosBean.getMember().getProductname())) {
                TextUtils.SetText(product_name, "楼盘名：" + dynamicVideosBean.getMember().getProductname());
            }
            // Kept for CallPhone; it stays empty when the bean has no member.
            phone = dynamicVideosBean.getMember().getPhonenum();
        }
        TextUtils.SetText(content, dynamicVideosBean.getContent());

        // Only an islike value of 1 shows the button as liked; any other value clears it.
        if (dynamicVideosBean.getIslike() == 1) {
            likeBtn.setLiked(true);
        } else {
            likeBtn.setLiked(false);
        }
        // The counts are formatted by StringLinkComWan, and GetLike later parses the like text
        // back as an integer.
        houseLike.setText(StringUtils.StringLinkComWan(dynamicVideosBean.getLikeCount()));
        houseNews.setText(StringUtils.StringLinkComWan(dynamicVideosBean.getCommentsCount()));
        // The add-friend view is hidden only when the stored user name equals "2".
        if (!"2".equals(SPStorage.getCurrentUserName()))
            houseAdd.setVisibility(View.VISIBLE);
        else houseAdd.setVisibility(View.GONE);
    }

    /**
     * Resumes the player when the page becomes visible and pauses it when it is hidden. Until
     * initView creates mVodPlayer, this changes nothing beyond the base call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mVodPlayer != null) {
            if (isVisibleToUser) {
                mVodPlayer.resume();
                play.setVisibility(View.GONE);
                isPlay = true;
            } else {
                mVodPlayer.pause();
                isPlay = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the fragment always resumes playback and marks it as playing.
        if (mVodPlayer != null) {
            mVodPlayer.resume();
            play.setVisibility(View.GONE);
            isPlay = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
            isPlay = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Pending requests tagged with content are cancelled before the player is stopped.
        OkHttpManager.getInstance().cancelTag(content);
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
    }


    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            rightDraggerField.setAccessible(true);
            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout);

            // 找到 edget size 并设置 Accessible 为true
            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(rightDragger);

            // 设置新的边缘大小
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            edgeSizeField.setInt(rightDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The video view is released before unbind, while the bound reference is still set.
        if (txvVideo != null) {
            txvVideo.onDestroy();
        }
        unbinder.unbind();
    }

    /**
     * One handler serves all overlay views, and most cases read dynamicVideosBean, which initView
     * sets.
     */
    @OnClick({R.id.house_phone, R.id.product_name, R.id.black, R.id.username, R.id.txv_video, R.id.house_share, R.id.house_news, R.id.likeBtn, R.id.house_add, R.id.photo})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.house_phone://拨打电话
                ResPer();
                break;
            case R.id.product_name://重点楼盘
                // Opens the house detail only when the member and its product id both exist; the
                // id is passed under the key id.
                if (dynamicVideosBean.getMember() != null && dynamicVideosBean.getMember().getProductid() != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("id", dynamicVideosBean.getMember().getProductid());
                    Forward.forward(getActivity(), bundle3, HouseDetailActivity.class);
                }
                break;
            case R.id.black:
                getActivity().finish();
                break;
            case R.id.username://名字
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", dynamicVideosBean.getMemberid());
                Forward.forward(getActivity(), bundle1, MyShopActivity.class);
                break;
            case R.id.txv_video://暂停播放
                // Same toggle as the tap detector: when playing it pauses and shows the play icon,
                // otherwise it resumes and hides the icon.
                if (isPlay) {
                    if (null != mVodPlayer) {
                        mVodPlayer.pause();
                        isPlay = false;
                        play.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != mVodPlayer) {
                        mVodPlayer.resume();
                        isPlay = true;
                        play.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.house_share://分享
                showShareDialog(dynamicVideosBean.getTitle(), dynamicVideosBean.getContent(), dynamicVideosBean.getVideoimg(), dynamicVideosBean.getId());
                break;
            case R.id.house_news://滑出评论
                VideoDialog videoDialog = new VideoDialog();
                // The dialog receives the video bean under LiveGoodsBean and is shown on the
                // activity's fragment manager with the tag AllGoodsLive.
                Bundle args = new Bundle();
                args.putSerializable("LiveGoodsBean", dynamicVideosBean);
                videoDialog.setArguments(args);
                if (videoDialog.isAdded()) {
                    videoDialog.dismiss();
                } else videoDialog.show(getActivity().getFragmentManager(), "AllGoodsLive");

                break;
            case R.id.likeBtn://点赞
                // When getIsFirstUse() is false, the user is sent to LoginActivity instead of
                // liking.
                if (!SPStorage.getIsFirstUse()) {
                    //去登陆
                    Forward.forward(getActivity(), LoginActivity.class);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", SPStorage.getCurrentToken() + "");
                    map.put("type", "0");
                    // The request carries the token, type 0 and the video id as weiboid.
                    map.put("weiboid", dynamicVideosBean.getId() + "");
                    GetLike(map);
                    // parentview stays visible while the request runs, and both GetLike callbacks
                    // hide it again.
                    parentview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.house_add://加为朋友
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                Forward.forward(getActivity(), bundle2, AddFriendActivity.class);
                break;
            case R.id.photo://进入个人商城
                Bundle bundle = new Bundle();
                bundle.putInt("id", dynamicVideosBean.getMemberid());
                Forward.forward(getActivity(), bundle, MyShopActivity.class);
                break;
        }
    }

    private void GetWeiBo(Map<String, String> map) {
        OkHttpManager.getInstance().postRequest("http://house-app.example/api/weibo/kdfindOne", new LoadCallBack<String>() {
            @Override
            protected void onSuccess(Call call, Response response, String dtata) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                HttpResult<HomeBean.DynamicVideosBean> httpResult = GsonUtil.GsonToBean(dtata, HttpResult.class);
                if (httpResult.isSuccess()) {
                    dynamicVideosBean = httpResult.getData();
                } else {
                    ShowToast.showToast(context, httpResult.getMessage());
                }
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {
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
        }, map);
    }

    /**
     * The UI changes only after the server answers, and the button and count are updated only on a
     * successful result.
     */
    private void GetLike(Map<String, String> map) {
        OkHttpManager.getInstance().postRequest("https://house-app.example/api/like/kdSaveOne", new LoadCallBack<String>() {
            @Override
            protected void onSuccess(Call call, Response response, String dtata) {
                super.onNetwork();
                // The callback can arrive after onDestroyView has unbound the views, so a null
                // parentview ends it early.
                if (parentview == null) return;
                parentview.setVisibility(View.GONE);
                HttpResult httpResult = GsonUtil.GsonToBean(dtata, HttpResult.class);
                if (httpResult.isSuccess()) {
                    try {
                        // The current button state decides the direction: liked becomes unliked
                        // and the count drops by one but not below zero, while unliked becomes
                        // liked and the count rises by one, e.g. 12 becomes 13. If the text is not
                        // a plain integer, parseInt throws and the count is left as is, though the
                        // button has already flipped.
                        if (likeBtn.isLiked()) {
                            likeBtn.setLiked(false);
                            if (Integer.parseInt(houseLike.getText().toString()) > 0)
                                houseLike.setText("" + (Integer.parseInt(houseLike.getText().toString()) - 1));
                        } else {
                            likeBtn.setLiked(true);
                            houseLike.setText("" + (Integer.parseInt(houseLike.getText().toString()) + 1));
                        }
                    } catch (NumberFormatException e) {
                    }
                } else {
                    // A failed result shows the server message and leaves the button and count
                    // unchanged.
                    ShowToast.showToast(context, httpResult.getMessage());
                }
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {
                super.onNetwork();
                if (parentview == null) return;
                // A network error also hides the overlay and shows the exception message when
                // there is one.
                parentview.setVisibility(View.GONE);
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

    private void GetComment(Map<String, String> map) {
        OkHttpManager.getInstance().postRequest("http://house-app.example/api/comments/kdSaveOne", new LoadCallBack<String>() {
            @Override
            protected void onSuccess(Call call, Response response, String dtata) {
                super.onNetwork();
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {
                super.onNetwork();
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

    private String phone = "";

    /**
     * The CALL_PHONE permission is requested first; the confirm dialog appears only after it is
     * granted, and only a positive answer places the call.
     */
    private void ResPer() {
        Acp.getInstance(context).request(
                new AcpOptions.Builder().setPermissions("android.permission.CALL_PHONE").build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        sq();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The denied permission names are shown in a toast.
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void sq() {
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "是否拨打电话？", new CustomAlertDDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Boolean text) {
                if (text) {
                    CallPhone();
                }
            }
        });
        customAlertDDialog.show();
    }

    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Dials the number saved in loadData through a tel: URI; ACTION_CALL places the call
        // directly, which is why the permission is requested first.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * The share page address is built by appending the video id, passed in as productId, together
     * with share=1; success, failure and cancel are each reported with a toast.
     */
    private void showShareDialog(String title, String content, String img, int productId) {

        ShareDialog shareDialog = new ShareDialog(getActivity(), getActivity())
                .setShareUrl("http://house-app.example/api/kd_h5/pages/dynamic_detail.html?id=" + productId + "&share=1")
                .setContent(content)
                .setTitle(title)
                .setImage(img)
                .setOnShateListener(new ShareDialog.onShateListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onSuccessful(SHARE_MEDIA platform) {
                        ToastUtils.showToast(context.getApplicationContext(), "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showToast(context.getApplicationContext(), t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showToast(context.getApplicationContext(), "取消了");
                    }
                });
        shareDialog.showShareDialog();

    }

}
