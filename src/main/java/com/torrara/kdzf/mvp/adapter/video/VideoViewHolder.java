/*
 * Binds one short-video page from a HomeBean.DynamicVideosBean: the poster, author, caption, like
 * state and counts. It owns a TXVodPlayer drawn into the item's video view and routes taps to
 * navigation, sharing, comments, liking and phone calls. ListVideoAdapter calls initView on each
 * bind, which creates the player, wires the tap toggle, fills the views through loadData and then
 * passes the holder to the hosting VideoPageActivity. After that, startPlay, resume, pause and
 * destroy drive the player. Every toggle path keeps the isPlay flag and the play icon's visibility
 * in step.
 */
package com.torrara.kdzf.mvp.adapter.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.torrara.kdzf.mvp.activity.video.VideoPageActivity;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VideoViewHolder extends BaseRecViewHolder {
    TXCloudVideoView txvVideo;
    ImageView ivPlayThun;
    CircleImageView photo;
    TextView username;
    TextView content;
    TextView houseShare;
    TextView houseNews;
    TextView houseLike;
    TextView housePhone;
    TextView houseAdd;
    ImageView play;
    LikeButton likeBtn;
    RelativeLayout parentview;
    TextView product_name;

    /**
     * initView replaces this with a new player on every call, and it is null before the first
     * bind, so startPlay, resume, pause and destroy must only run after initView.
     */
    public TXVodPlayer mVodPlayer;

    Context context;
    /**
     * Mirrors the player for the tap toggle: true while playing with the play icon gone, false
     * while paused with the icon visible.
     */
    private boolean isPlay = false;
    private HomeBean.DynamicVideosBean dynamicVideosBean;
    /**
     * CallPhone dials this number. It starts empty and loadData only overwrites it when the item
     * has a member.
     */
    private String phone = "";

    public VideoViewHolder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        // ButterKnife.bind wires the @OnClick handler below. The view fields are then looked up by
        // hand with findViewById.
        ButterKnife.bind(this, itemView);
        txvVideo = (TXCloudVideoView) itemView.findViewById(R.id.txv_video);
        ivPlayThun = (ImageView) itemView.findViewById(R.id.iv_play_thun);
        photo = (CircleImageView) itemView.findViewById(R.id.photo);
        username = (TextView) itemView.findViewById(R.id.username);
        content = (TextView) itemView.findViewById(R.id.content);
        houseShare = (TextView) itemView.findViewById(R.id.house_share);
        houseNews = (TextView) itemView.findViewById(R.id.house_news);
        houseLike = (TextView) itemView.findViewById(R.id.house_like);
        housePhone = (TextView) itemView.findViewById(R.id.house_phone);
        houseAdd = (TextView) itemView.findViewById(R.id.house_add);
        play = (ImageView) itemView.findViewById(R.id.play);
        likeBtn = (LikeButton) itemView.findViewById(R.id.likeBtn);
        parentview = (RelativeLayout) itemView.findViewById(R.id.parentview);
        product_name = (TextView) itemView.findViewById(R.id.product_name);
    }

    /**
     * Reads the item at position, so position must be a valid index of data. Each call builds a
     * fresh looping player for this holder, so the video starts over when it reaches its end.
     */
    protected void initView(int position, List<HomeBean.DynamicVideosBean> data) {
        dynamicVideosBean = data.get(position);
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayer.setPlayerView(txvVideo);
        mVodPlayer.setLoop(true);
        Glide.with(context).load(dynamicVideosBean.getVideoimg()).into(ivPlayThun);
        // Returning true claims the whole touch sequence on the video view, so both DOWN and UP
        // arrive in this listener.
        txvVideo.setOnTouchListener(new View.OnTouchListener() {
            long time;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        time = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long tm = System.currentTimeMillis() - time;
                        // 短按且未明显滑动时切换播放/暂停
                        if (Math.abs(event.getY() - startY) < 50 && System.currentTimeMillis() - time < 100) {
                            if (isPlay) {
                                if (mVodPlayer != null) {
                                    mVodPlayer.pause();
                                    isPlay = false;
                                    play.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mVodPlayer != null) {
                                    mVodPlayer.resume();
                                    isPlay = true;
                                    play.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });
        loadData();
        ((VideoPageActivity) context).setFirstVideo(this, position);
    }

    /**
     * Starts the item's video URL on the player and hides the play icon. It relies on initView
     * having set both mVodPlayer and dynamicVideosBean.
     */
    public void startPlay() {
        play.setVisibility(View.GONE);
        mVodPlayer.startPlay(dynamicVideosBean.getVideo());
        isPlay = true;
    }

    public void resume() {
        mVodPlayer.resume();
        isPlay = true;
        play.setVisibility(View.GONE);
    }

    public void pause() {
        mVodPlayer.pause();
        isPlay = false;
        play.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the player and releases the video view. This holder's player needs another initView
     * before it is used again.
     */
    public void destroy() {
        mVodPlayer.stopPlay(true);
        txvVideo.onDestroy();
    }

    /**
     * Fills the texts and like state from dynamicVideosBean, which initView must set first.
     * Avatar, nickname, project name and phone all depend on getMember(), and none of those views
     * are written when it is null.
     */
    protected void loadData() {
        if (dynamicVideosBean.getMember() != null) {
            GlideUtil.into(context, dynamicVideosBean.getMember().getHeadimg(), photo, R.mipmap.touxiang);
            TextUtils.SetText(username, "@" + dynamicVideosBean.getMember().getNickname());
        }
        if(dynamicVideosBean.getMember() != null && StringUtils.isNotEmpty(dynamicVideosBean.getMember().getProductname())){
            TextUtils.SetText(product_name,"楼盘名："+dynamicVideosBean.getMember().getProductname());
        }
        TextUtils.SetText(content, dynamicVideosBean.getContent());
        if (dynamicVideosBean.getMember() != null) {
            this.phone = dynamicVideosBean.getMember().getPhonenum();
        }
        // Only an islike value of 1 shows the button as liked. 0 or any other value shows it
        // unliked.
        if (dynamicVideosBean.getIslike() == 1) {
            likeBtn.setLiked(true);
        } else {
            likeBtn.setLiked(false);
        }
        houseLike.setText(StringUtils.StringLinkComWan(dynamicVideosBean.getLikeCount()));
        houseNews.setText(StringUtils.StringLinkComWan(dynamicVideosBean.getCommentsCount()));
        // The add button is hidden only when the stored current user name equals the string "2".
        // Any other value, including null, shows it.
        if ("2".equals(SPStorage.getCurrentUserName())) {
            houseAdd.setVisibility(View.GONE);
        } else {
            houseAdd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * ButterKnife calls this for clicks on any listed id found in the item view. Each case reads
     * the currently bound dynamicVideosBean.
     */
    @OnClick({R.id.house_add, R.id.username, R.id.txv_video, R.id.house_share, R.id.house_phone, R.id.house_news, R.id.likeBtn,R.id.black,R.id.product_name,R.id.photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_phone:
                ResPer();
                break;
            case R.id.product_name:
                // Navigates only when both the member and its product id exist. The Integer id is
                // unboxed by putInt.
                if(dynamicVideosBean.getMember() != null && dynamicVideosBean.getMember().getProductid()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",dynamicVideosBean.getMember().getProductid());
                    Forward.forward((VideoPageActivity)context, bundle, HouseDetailActivity.class);
                }
                break;
            // The back control closes the whole VideoPageActivity, not just this page.
            case R.id.black:
                ((VideoPageActivity) context).finish();
                break;
            case R.id.username:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id",dynamicVideosBean.getMemberid());
                Forward.forward((VideoPageActivity) context, bundle1, MyShopActivity.class);
                break;
            // Same pause/resume toggle as the tap gesture, keeping isPlay and the play icon in
            // step.
            case R.id.txv_video:
                if (isPlay) {
                    if (mVodPlayer != null) {
                        mVodPlayer.pause();
                        isPlay = false;
                        play.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mVodPlayer != null) {
                        mVodPlayer.resume();
                        isPlay = true;
                        play.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.house_share:
                showShareDialog(dynamicVideosBean.getTitle(), dynamicVideosBean.getContent(), dynamicVideosBean.getVideoimg(), dynamicVideosBean.getId());
                break;
            case R.id.house_news:
                // Each click creates a new comment dialog and passes it the whole bean under the
                // key "LiveGoodsBean".
                VideoDialog videoDialog = new VideoDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveGoodsBean", dynamicVideosBean);
                videoDialog.setArguments(bundle);
                if (videoDialog.isAdded()) {
                    videoDialog.dismiss();
                } else {
                    videoDialog.show(((VideoPageActivity) context).getFragmentManager(), "AllGoodsLive");
                }
                break;
            case R.id.likeBtn:
                // When SPStorage.getIsFirstUse() is true, the request is sent and parentview stays
                // visible until a callback hides it. Otherwise the user goes to LoginActivity and
                // nothing is posted.
                if(SPStorage.getIsFirstUse()){
                    Map<String, String> maps = new HashMap<>();
                    maps.put("token", "" + SPStorage.getCurrentToken());
                    // The same request goes out whether the item is liked or not. The success
                    // handler then flips the local state.
                    maps.put("type", "0");
                    maps.put("weiboid", "" + dynamicVideosBean.getId());
                    GetLike(maps);
                    parentview.setVisibility(View.VISIBLE);
                }else{
                    Forward.forward((VideoPageActivity) context, LoginActivity.class);
                }

                break;
            case R.id.house_add:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                Forward.forward((VideoPageActivity) context, bundle2, AddFriendActivity.class);
                break;
            case R.id.photo:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("id",dynamicVideosBean.getMemberid());
                Forward.forward((VideoPageActivity) context, bundle3, MyShopActivity.class);
                break;
        }
    }

    /**
     * Posts the form map to the like endpoint. On success it flips likeBtn and moves the count
     * label by one: liked with "12" becomes unliked with "11", and unliked with "0" becomes liked
     * with "1". A count of 0 is never decremented. If the label is not a plain integer, the parse
     * throws, the button still flips and the label stays as it was.
     */
    private void GetLike(Map<String, String> maps) {
        OkHttpManager.getInstance().postRequest("https://app-host.example/api/like/kdSaveOne", new LoadCallBack<String>() {
            @Override
            protected void onSuccess(Call call, Response response, String o) {
                super.onNetwork();
                // parentview is hidden on both success and error, ending the state shown when the
                // request began.
                parentview.setVisibility(View.GONE);
                HttpResult httpResult = GsonUtil.GsonToBean(o, HttpResult.class);
                if (httpResult.isSuccess()) {
                    try {
                        if (likeBtn.isLiked()) {
                            likeBtn.setLiked(false);
                            if (Integer.parseInt(houseLike.getText().toString()) > 0) {
                                houseLike.setText(Integer.parseInt(houseLike.getText().toString()) - 1 + "");
                            }
                        } else {
                            likeBtn.setLiked(true);
                            houseLike.setText(Integer.parseInt(houseLike.getText().toString()) + 1 + "");
                        }
                    } catch (NumberFormatException e) {
                    }

                } else {
                    // A reply the server marks as failed shows its message and leaves the button
                    // and count untouched.
                    ShowToast.showToast(context, httpResult.getMessage());
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                // A toast appears only when an exception is supplied. A failure without one just
                // hides parentview.
                if (e != null) {
                    ShowToast.showToast(context, e.getMessage());
                }
            }

            @Override
            protected void onNetwork() {
                super.onNetwork();
            }
        }, maps);
    }

    /**
     * Asks for CALL_PHONE at runtime through Acp. Only when it is granted does the flow go on to
     * the confirmation dialog in sq.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.CALL_PHONE")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        sq();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the denied permission names, followed by a fixed text.
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void sq() {
        CustomAlertDDialog alertDDialog = new CustomAlertDDialog(context, "是否拨打电话？",
                new CustomAlertDDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Boolean isSelected) {
                        // Only a positive choice dials; any other choice does nothing here.
                        if (isSelected) {
                            CallPhone();
                        }
                    }
                });
        alertDDialog.show();
    }

    // 直接拨打电话
    private void CallPhone() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why the
        // CALL_PHONE grant in ResPer must come first.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL); // 设置 action
        Uri data = Uri.parse("tel:" + phone); // 设置数据
        intent.setData(data);
        //开启Activity
        context.startActivity(intent);
    }

    /**
     * Opens the share sheet for one item. The share URL carries the item id and share=1, with
     * title, content and poster image for the preview. Result callbacks toast through the
     * application context, and onStart does nothing.
     */
    private void showShareDialog(String Title, String content, String img, int id) {
        // 分享文本显示
        ShareDialog dialog = new ShareDialog(context, (VideoPageActivity) context).setShareUrl("http://app-host.example/api/kd_h5/pages/dynamic_detail.html?id=" + id + "&share=1").setContent(content).setTitle(Title).
                setImage(img).setOnShateListener(new ShareDialog.onShateListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onSuccessful(SHARE_MEDIA share_media) {
                ToastUtils.showToast(context.getApplicationContext(), "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showToast(context.getApplicationContext(), throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showToast(context.getApplicationContext(), "取消了");
            }
        });
        dialog.showShareDialog();

    }
}
