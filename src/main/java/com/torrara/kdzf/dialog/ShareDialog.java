/*
 * Builds and runs a share of a web link: callers chain setters for URL, title, content and
 * thumbnail image, then call showShareDialog to open a SharePop whose buttons pick a platform. A
 * platform click builds a UMWeb from the stored fields and hands it to a ShareAction. The
 * ShareAction's callbacks are relayed to an optional onShateListener and then close the pop. A
 * copy button instead puts the share URL on the clipboard. A thumbnail given by URL is first
 * downloaded through Glide on a background thread, and mImage is swapped to the local file when
 * that finishes, so a share started earlier uses the URL image.
 */
package com.torrara.kdzf.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.torrara.kdzf.pop.SharePop;
import com.torrara.kdzf.util.TimeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ShareDialog {
    private Context context;
    private Activity activity;

    private AlertDialog mDialog;

    /**
     * Written from the Glide download thread and read by the click handler; stays null until one
     * of the setImage overloads runs.
     */
    private volatile UMImage mImage=null;
    /**
     * Defaults to WEIXIN and is overwritten by each recognised platform button before sharing.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN;

    private String mShareUrl = "";
    private String mCoverUrl = "";
    private String mTitle = "全球农产品网";
    /**
     * Rebuilt on every share click; used as the web title only for WEIXIN_CIRCLE.
     */
    private String mPTitle = "";
    private String mContent = "";


    SharePop pop;

    /**
     * Copy button handler: stores mShareUrl through the platform's older text ClipboardManager,
     * shows a toast, then closes the pop. pop is set by showShareDialog, which is also what
     * attaches this listener.
     */
    private View.OnClickListener copyInfo = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(mShareUrl);
            ShowToast.showToast(context, "复制成功");
            pop.popDismiss();
        }
    };

    /**
     * Optional; every share callback checks it for null before forwarding.
     */
    private onShateListener onShateListener;

    public ShareDialog(Context context, Activity activity) {
        this.context = context;
        this.activity=activity;
    }

    public static ShareDialog newInstance(Context context, Activity activity) {
        return new ShareDialog(context, activity);
    }

    public ShareDialog setShareUrl(String ShareUrl) {
        mShareUrl = ShareUrl;
        return this;
    }

    public ShareDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareDialog setContent(String content) {
        mContent = content;
        return this;
    }
    /**
     * Sets a URL-based image at once so a share has a thumbnail right away, then starts a
     * background download. When the download ends, mImage is replaced by the cached file, or by a
     * fresh URL image if the reported path is empty.
     */
    public ShareDialog setImage(final String image) {
          mImage = new UMImage(context, image);
          getCacheFile(image, new ICacheFile() {
              @Override
              public void onFile(String path) {
                  if (path == null || path.isEmpty()) {
                      mImage=  new UMImage(context, image);
                  } else
                  {
                      mImage= new UMImage(context, new File(path));
                  }
              }
          });
          return this;
    }

    public ShareDialog setImage(int image) {
        mImage= new UMImage(context, image);
        return this;
    }

    /**
     * Downloads url through Glide on a new thread, blocking on the FutureTarget, and reports the
     * absolute cache path to iCacheFile. On InterruptedException or ExecutionException it falls
     * through and reports an empty string instead. The callback runs on that worker thread.
     */
    public void getCacheFile(final String url,final ICacheFile iCacheFile)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future = Glide.with(context).load(url)
                        .downloadOnly(500, 500);

                File cacheFile = null;
                try {
                    try {
                        cacheFile = future.get();
                        iCacheFile.onFile(cacheFile.getAbsolutePath());
                        // Returning here skips the empty-path report below, so the callback fires
                        // once per call.
                        return;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                iCacheFile.onFile("");

            }
        }).start();
    }

    /**
     * Creates a new SharePop on each call and wires both listeners before showing it. The share
     * callbacks and the copy handler dismiss this pop, so it has to be shown first.
     */
    public void showShareDialog() {
         pop = new SharePop(activity);
        pop.setOnClick(mShareBtnClickListen);
        pop.setOnClickCopy(copyInfo);
        pop.show();
    }

    private View.OnClickListener mShareBtnClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The share runs only when TimeUtil.isFastClick() returns true.
            if (TimeUtil.isFastClick()) {
                // An id not listed here leaves mShare_meidia at its previous value, which is
                // WEIXIN the first time.
                switch (view.getId()) {
                    case R.id.btn_share_wx:
                        mShare_meidia = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.btn_share_qq:
                        mShare_meidia = SHARE_MEDIA.QQ;
                        break;
                    case R.id.btn_share_qzone:
                        mShare_meidia = SHARE_MEDIA.QZONE;
                        break;
                    case R.id.btn_share_circle:
                        mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                }
                // For example, title "A" and content "B" give "A B".
                mPTitle = mTitle+" "+mContent;
                ShareAction shareAction = new ShareAction(activity);
                UMWeb web = new UMWeb(mShareUrl);
                web.setThumb(mImage);
                if (mShare_meidia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    web.setTitle(mPTitle);
                } else {
                    web.setTitle(mTitle);
                }
                web.setDescription(mContent);
                shareAction.withMedia(web);
                shareAction.setCallback(umShareListener);
                shareAction.setPlatform(mShare_meidia).share();
            }
        }
    };

    /**
     * Relays each SDK event to onShateListener when one is set. Result, error and cancel also
     * close the pop, while start leaves it open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if(onShateListener!=null) onShateListener.onStart(platform);
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if(onShateListener!=null)
            {
                onShateListener.onSuccessful(platform);
            }
            pop.popDismiss();

        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("plat", "platform" + platform + " error"+t.getMessage());
            if(onShateListener!=null)
            {
                onShateListener.onError(platform,t);
            }
            pop.popDismiss();


        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if(onShateListener!=null)
            {
                onShateListener.onCancel(platform);
            }
            pop.popDismiss();

        }
    };



    /**
     * Receives the cached file path, or an empty string when the download failed.
     */
    interface ICacheFile
    {
        void onFile(String path);
    }
    public interface onShateListener
    {
        void onStart(SHARE_MEDIA platform);

        void onSuccessful(SHARE_MEDIA platform);

        void onError(SHARE_MEDIA platform,Throwable t);

        void onCancel(SHARE_MEDIA platform);
    }

    public ShareDialog setOnShateListener(ShareDialog.onShateListener onShateListener) {
        this.onShateListener = onShateListener;
        return this;
    }
}
