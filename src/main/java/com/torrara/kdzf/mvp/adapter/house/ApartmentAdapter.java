/*
 * Renders HouseTypeVo floor plans as rows showing an image, a title built from type and area in
 * m², and a price line. Binding only copies bean values into views; no row view calls the
 * CheckInterface.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseTypeVo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ApartmentAdapter extends RecyclerArrayAdapter<HouseTypeVo> {
    public String type;
    private CheckInterface checkInterface;

    public ApartmentAdapter(Context context) {
        super(context);

    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApartmentAdapter.ViewHolder(parent);

    }

    public interface CheckInterface {
        void checkGroup(int position);
    }

    public class ViewHolder extends BaseViewHolder<HouseTypeVo> {
        ImageView apartment_img = $(R.id.apartment_img);
        TextView apartment_title = $(R.id.apartment_title);
        TextView apartment_price = $(R.id.apartment_price);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.apartment_item);

        }

        @Override
        public void setData(HouseTypeVo data) {
            GlideUtil.into(getContext(), data.getImage(), apartment_img, R.mipmap.empty_photo);
            // Values are joined with no separator. For example, type "A" and area 89 give "A89m²".
            TextUtils.SetText(apartment_title, data.getType() + data.getArea() + "m²");
            // Only a missing price or a price of exactly "0" shows "暂无定价". Any other value goes to the else branch
            // with "万元/套" appended, so "120" becomes "120万元/套".
            if(data.getPrice()==null||"0".equals(data.getPrice())){
                TextUtils.SetText(apartment_price,  "暂无定价");
            }else{
                TextUtils.SetText(apartment_price, data.getPrice() + "万元/套");
            }

        }


    }
}
