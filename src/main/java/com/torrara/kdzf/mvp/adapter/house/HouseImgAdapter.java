/*
 * Displays a house's image files (HouseDetailBean.FilesBean), each with a delete icon. Images load
 * through Glide bound to the Activity given at construction. A delete tap reports the file id and
 * current data position through the CheckInterface registered with SetCheck, and removal is left
 * to the caller.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HouseImgAdapter extends RecyclerArrayAdapter<HouseDetailBean.FilesBean> {
    /**
     * Kept as an Activity so that Glide.with ties each image load to that Activity's lifecycle.
     */
    private Activity activity;
    private CheckInterface checkInterface;

    public HouseImgAdapter(Activity context) {
        super(context);
        this.activity = context;

    }

    public void SetCheck(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseImgAdapter.ViewHolder(parent, viewType);

    }

    public interface CheckInterface {
        void checkGroup(int id, int position);
    }

    public class ViewHolder extends BaseViewHolder<HouseDetailBean.FilesBean> {
        private ImageView imageView = $(R.id.img);
        private ImageView delete = $(R.id.delete);
        private int potion;

        public ViewHolder(ViewGroup parent, int potion) {
            super(parent, R.layout.imglist_img);
            this.potion = potion;
        }

        @Override
        public void setData(HouseDetailBean.FilesBean url) {
            // centerCrop fills the view and crops any overflow. DiskCacheStrategy.ALL caches both
            // the source and the resized image, so rebinding a recycled row can load from disk.
            // empty_photo shows while loading and on error.
            Glide.with(activity)
                    .load(url.getFilepath())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.empty_photo)
                    .placeholder(R.mipmap.empty_photo)
                    .into(imageView);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both values are read at click time. getId identifies the file, and
                    // getDataPosition gives its current index so the caller can remove the
                    // matching row.
                    checkInterface.checkGroup(url.getId(),getDataPosition());
                }


            });
        }
    }
}
