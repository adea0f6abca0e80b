/*
 * Shows a list of image strings, each row with its own delete button. setData chooses how to draw
 * each string. A tap on delete reports the row's data position to the CheckInterface registered
 * with SetCheck.
 */
package com.torrara.kdzf.mvp.adapter.friend;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.File;

public class ImgMoreAdapter extends RecyclerArrayAdapter<String> {
    private CheckInterface checkInterface;
    /**
     * Kept so that Glide requests are tied to this activity's lifecycle.
     */
    private  Activity activity;
    /*
    构造方法
     */
    public ImgMoreAdapter(Activity context) {
        super(context);
        activity=context;
    }

    public void SetCheck(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the view type to the holder, which stores it as potion.
        return new ViewHolder(parent, viewType);
    }


    public class ViewHolder extends BaseViewHolder<String> {
        private ImageView imageView;
        private ImageView delete;
        private int potion;

        public ViewHolder(ViewGroup parent, int potion) {
            super(parent, R.layout.imglist_img);
            imageView = $(R.id.img);
            delete = $(R.id.delete);
            this.potion = potion;
        }

        @Override
        public void setData(String url) {
            // When StringUtils.StringSub accepts the string, it is drawn as the bitmap
            // StringBitmap builds. Any other string is treated as a device file path and loaded
            // through Glide with centre crop, cross-fade, full disk caching, and empty_photo as
            // both placeholder and error image.
            if (StringUtils.StringSub(url)){
                imageView.setImageBitmap(StringUtils.StringBitmap(url));
            }else {
                Glide.with(activity)
                        .load(new File(url))
                        .centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.empty_photo)
                        .placeholder(R.mipmap.empty_photo)
                        .into(imageView);
            }

            // getDataPosition is read at tap time, not at bind time, so the reported index follows
            // the item even after earlier rows are removed. SetCheck must be called before the
            // first tap.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkGroup(getDataPosition());
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.StringSub(url)){
                    }

                }
            });
        }
    }
    public interface CheckInterface {
        void checkGroup(int position);
    }
}
