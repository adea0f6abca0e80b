package com.torrara.kdzf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbenex.shop.common.util.GlideUtil;
import com.torrara.kdzf.R;

import java.util.List;

/**
 * A row of a post's or comment's pictures; a tap reports the picture's position.
 */
public class MultiImageView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        removeAllViews();
        if (list == null) {
            return;
        }
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
            GlideUtil.into(getContext(), list.get(i), imageView, R.mipmap.empty_photo);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView, new LayoutParams(size, size));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
