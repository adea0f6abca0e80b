/*
 * Shows HouseTypeVo entries as rows with an image, the type text and a delete icon. A delete tap
 * removes nothing here. It reports the row's data position through CheckInterface.checkGroup, so
 * the owner decides what to remove and updates the list.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseTypeVo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AddApartmentAdapter extends RecyclerArrayAdapter<HouseTypeVo> {
    public String type;
    /**
     * Set through setCheckInterface and read only when a delete icon is tapped, so it may be set
     * after rows are bound but must be set before the first tap.
     */
    private CheckInterface checkInterface;

    public AddApartmentAdapter(Context context) {
        super(context);

    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);

    }

    public interface CheckInterface {
        void checkGroup(int position);
    }

    public class ViewHolder extends BaseViewHolder<HouseTypeVo> {
        ImageView apartment_img = $(R.id.apartment_img);
        TextView apartment_title = $(R.id.apartment_title);
        ImageView apartment_delete = $(R.id.apartment_delete);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.addapart_item);

        }

        @Override
        public void setData(HouseTypeVo data) {
            // R.mipmap.empty_photo is passed to GlideUtil.into as the fallback image.
            GlideUtil.into(getContext(), data.getImage(), apartment_img
                    , R.mipmap.empty_photo);
            TextUtils.SetText(apartment_title, data.getType());
            // A new listener is set on every bind and replaces the one from the row's previous
            // item, so a recycled row never reports an item it no longer shows.
            apartment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getDataPosition is read at click time rather than captured at bind, so it
                    // gives the row's current place in the data even after earlier rows were
                    // inserted or removed.
                    checkInterface.checkGroup(getDataPosition());
                }


            });
        }
    }

}
