/*
 * Builds and shows a bottom-anchored share sheet that shares one web link through the Umeng
 * ShareAction API, or copies that link to the clipboard. Callers chain the setters and the
 * optional listener, then call showShareDialog. The setter values are read only when a button is
 * clicked, so changes made after the sheet is shown still take effect. Each of the five platform
 * buttons goes to one shared click listener, which picks a SHARE_MEDIA target, builds a UMWeb and
 * starts the share. The share results come back to umShareListener, which forwards them to
 * onShateListener and dismisses mDialog. showShareDialog must therefore run before any result
 * arrives.
 */
package com.torrara.kdzf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class HouseShareDialog {

    private AlertDialog mDialog;
    private Context context;
    private Activity activity;
    /**
     * Stays null until one of the setImage overloads runs, and is passed as the thumbnail either
     * way.
     */
    private UMImage mImage = null;
    /**
     * Starts as WEIXIN and is overwritten on each platform click, so it holds the last target
     * chosen.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN;
    private String mShareUrl = "";
    private String mCoverUrl = "";
    private String mTitle = "全球农产品网";
    /**
     * Recomputed on every share click from mTitle and mContent, and used only for the
     * WEIXIN_CIRCLE target.
     */
    private String mPTitle = "";
    private String mContent = "";
    /**
     * Optional; every forwarding call checks it for null, so sharing works without one.
     */
    private onShateListener onShateListener;

    /**
     * Both the context and the activity are kept: the context builds images, the dialog and the
     * clipboard lookup, and the activity inflates the layout and hosts ShareAction.
     */
    public HouseShareDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public static HouseShareDialog newInstance(Context context, Activity activity) {
        return new HouseShareDialog(context, activity);
    }

    public HouseShareDialog setShareUrl(String ShareUrl) {
        this.mShareUrl = ShareUrl;
        return this;
    }

    public HouseShareDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public HouseShareDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public HouseShareDialog setImage(String image) {
        // Wraps a string image source in a UMImage right away, using the context passed to the
        // constructor.
        mImage = new UMImage(context, image);
        return this;
    }

    /**
     * Same as the string overload but takes an int value, and a later call of either overload
     * replaces the earlier image.
     */
    public HouseShareDialog setImage(int image) {
        mImage = new UMImage(context, image);
        return this;
    }
    /**
     * Creates a new AlertDialog on each call and replaces mDialog, so the share callbacks dismiss
     * the most recently shown sheet.
     */
    public void showShareDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.share_dialog, null);
        mDialog = new AlertDialog.Builder(context).create();
        mDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown; setting the view earlier would be overwritten.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams mParams = window.getAttributes();
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            // 添加动画
            window.setWindowAnimations(R.style.AnimBottom);
            // The modified params are written back here so that the full width and content height
            // take effect together with the bottom gravity.
            window.setAttributes(mParams);
        }
        TextView btn_wx = view.findViewById(R.id.btn_share_wx);
        TextView btn_circle = view.findViewById(R.id.btn_share_circle);
        TextView btn_qq = view.findViewById(R.id.btn_share_qq);
        TextView btn_qzone = view.findViewById(R.id.btn_share_qzone);
        TextView btn_wb = view.findViewById(R.id.btn_share_wb);
        TextView btn_share_url = view.findViewById(R.id.btn_share_url);
        btn_wx.setOnClickListener(mShareBtnClickListen);
        btn_circle.setOnClickListener(mShareBtnClickListen);
        btn_qq.setOnClickListener(mShareBtnClickListen);
        btn_qzone.setOnClickListener(mShareBtnClickListen);
        btn_wb.setOnClickListener(mShareBtnClickListen);
        // The copy-link button skips ShareAction entirely: it copies mShareUrl (an empty string if
        // setShareUrl was never called), shows a toast and closes the sheet.
        btn_share_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(mShareUrl);
                ShowToast.showToast(context, "复制成功");
                mDialog.dismiss();
            }
        });

    }

    public HouseShareDialog setOnShateListener(HouseShareDialog.onShateListener onShateListener) {
        this.onShateListener = onShateListener;
        return this;
    }

    /**
     * One listener serves all five platform buttons, and the clicked view's id decides the target.
     */
    private View.OnClickListener mShareBtnClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An id not listed keeps the previous mShare_meidia, so the share goes to the last
            // chosen target or to WEIXIN by default.
            switch (v.getId()) {
                case R.id.btn_share_circle:
                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.btn_share_wx:
                    mShare_meidia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.btn_share_qq:
                    mShare_meidia = SHARE_MEDIA.QQ;
                    break;
                case R.id.btn_share_qzone:
                    mShare_meidia = SHARE_MEDIA.QZONE;
                    break;
                case R.id.btn_share_wb:
                    mShare_meidia = SHARE_MEDIA.SINA;
                    break;
            }
            // For example, title "Farm" and content "Apples" give "Farm Apples".
            mPTitle = mTitle + " " + mContent;
            ShareAction shareAction = new ShareAction(activity);
            UMWeb web = new UMWeb(mShareUrl);
            web.setThumb(mImage);  //缩略图
            // Only the WEIXIN_CIRCLE target gets the combined title. Every other target gets the
            // plain title, with the content sent separately as the description.
            if (mShare_meidia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                web.setTitle(mPTitle);//标题
            } else {
                web.setTitle(mTitle);//标题
            }

            web.setDescription(mContent);//描述
            shareAction.withMedia(web);
            shareAction.setCallback(umShareListener);
            // The platform must be set before share() is called, and the outcome is reported
            // asynchronously to umShareListener.
            shareAction.setPlatform(mShare_meidia).share();
        }
    };

    /**
     * Bridges Umeng callbacks to the caller's listener. The sheet stays open on start and closes
     * on success, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (onShateListener != null) {
                onShateListener.onStart(share_media);
            }
            Log.d("plat", "platform" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat", "platform" + share_media);
            if (onShateListener != null) {
                onShateListener.onSuccessful(share_media);
            }
            mDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // getMessage() may return null, which string concatenation turns into the text "null"
            // in the log.
            Log.d("plat", "platform" + share_media + " error" + throwable.getMessage());
            if (onShateListener != null) {
                onShateListener.onError(share_media, throwable);
            }
            mDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (onShateListener != null) {
                onShateListener.onCancel(share_media);
            }
            mDialog.dismiss();
        }
    };

    /**
     * Callback contract for share outcomes, each call receiving the platform that the share
     * targeted; onStart fires before the share completes and the other three end it.
     */
    public interface onShateListener {
        void onCancel(SHARE_MEDIA share_media);

        void onError(SHARE_MEDIA share_media, Throwable throwable);

        void onStart(SHARE_MEDIA share_media);

        void onSuccessful(SHARE_MEDIA share_media);
    }
}
