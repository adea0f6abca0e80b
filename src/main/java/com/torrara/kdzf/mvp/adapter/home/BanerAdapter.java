/*
 * Supplies the pages of a looping image banner on a RollPagerView. setUrlList stores the slide
 * list and refreshes, and getRealCount tells the looping base adapter how many distinct slides
 * exist. getView builds one full-size, centre-cropped ImageView per page and loads that slide's
 * file path with Picasso.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BanerAdapter extends LoopPagerAdapter {
    private List<HomeBean.SlidesBean> uriList;
    private Context context;
    private CheckInterface checkInterface;


    public BanerAdapter(Context context, RollPagerView viewPager) {
        super(viewPager);
        this.context = context;
    }

    /**
     * A null list is ignored, so the previous slides and count stay in place.
     */
    public void setUrlList(List<HomeBean.SlidesBean> uriList) {
        if (uriList != null) {
            this.uriList = uriList;
            notifyDataSetChanged();
        }
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }


    public interface CheckInterface {

    }

    @Override
    public int getRealCount() {
        // Reports 0 until a list has been set.
        return uriList == null ? 0 : uriList.size();
    }


    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty file path skips loading and leaves the new ImageView blank. Otherwise Picasso
        // shows empty_photo while loading and on failure.
        if (StringUtils.isNotEmpty(uriList.get(position).getFilepath())){
            Picasso.with(context).load(uriList.get(position).getFilepath())
                    .placeholder(R.mipmap.empty_photo)
                    .error(R.mipmap.empty_photo)// 设置错误图片
                    .into(view);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

}
