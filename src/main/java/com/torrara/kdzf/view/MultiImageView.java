/*
 * Shows up to nine image URLs as square thumbnails in a three-column grid, loaded through
 * GlideUtil with a placeholder, and reports taps with the index into the list. Each setList call
 * removes and rebuilds all children. Taps read the listener at tap time, so it can be set before
 * or after setList.
 */
package com.torrara.kdzf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.torrara.kdzf.R;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，每行 3 张，点击回调图片位置
 */
public class MultiImageView extends GridLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> list) {
        removeAllViews();
        // Each cell is a quarter of the screen width, with a twentieth of that as its margin on
        // every side: a 1080 px screen gives 270 px cells and 13 px margins.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        int margin = size / 20;
        // Entries past the ninth are ignored.
        for (int i = 0; i < list.size() && i < 9; i++) {
            // A final copy of i, so each click listener keeps its own position.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            addView(imageView, params);
            GlideUtil.into(getContext(), list.get(i), imageView, R.mipmap.empty_photo);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
        // An empty list hides the whole view; any image shows it again.
        setVisibility(list.isEmpty() ? GONE : VISIBLE);
    }
}
