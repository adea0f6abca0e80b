/*
 * Supplies the rows of an Android AdapterView with map house entries. Each entry becomes one
 * maphouse_item row showing its name, image, score, comment count, unit price and status. Data
 * arrives through setUrlList, which keeps the caller's list reference and requests a redraw. clear
 * empties that same list in place. setSelectItem and setSelectBool store their values and request
 * a redraw.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.MapHouseBean;

import java.util.List;

public class MapGrallyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list, held by reference from setUrlList; it is null until then, and getCount reports
     * 0 rows in that case.
     */
    private List<MapHouseBean.DataBean> senduserlsitBeen;
    private int selectItem;
    private List<Boolean> booleen;

    public MapGrallyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return senduserlsitBeen == null ? 0 : senduserlsitBeen.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry, so callers that want the entry read the list
        // they passed in.
        return position;
    }

    public void setSelectBool(List<Boolean> beans) {
        booleen = beans;
        notifyDataSetChanged();
    }

    public void setSelectItem(int selectItems) {
        this.selectItem = selectItems;
        notifyDataSetChanged();
    }

    public void clear() {
        if (senduserlsitBeen != null) {
            // The list is cleared in place because the adapter shares the caller's reference, so
            // the caller's list also ends up empty.
            senduserlsitBeen.clear();
        }
        notifyDataSetChanged();
    }

    public void setUrlList(List<MapHouseBean.DataBean> uriList) {
        this.senduserlsitBeen = uriList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up and cached in a ViewHolder tag only when a row view is first
        // inflated. Recycled rows reuse the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.maphouse_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.house_img = convertView.findViewById(R.id.house_img);
            viewHolder.house_score = convertView.findViewById(R.id.house_score);
            viewHolder.house_status = convertView.findViewById(R.id.house_status);
            viewHolder.house_comment = convertView.findViewById(R.id.house_comment);

            viewHolder.house_price = convertView.findViewById(R.id.house_price);
            viewHolder.house_title = convertView.findViewById(R.id.house_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TextUtils.SetText(viewHolder.house_title,senduserlsitBeen.get(position).getName());

        GlideUtil.into(mContext, senduserlsitBeen.get(position).getImage(), viewHolder.house_img, R.mipmap.empty_photo);

        // Score and comment count are shown as the raw value followed by a unit suffix (分 and
        // 条评论).
        TextUtils.SetText(viewHolder.house_score,senduserlsitBeen.get(position).getScore()+"分");
        TextUtils.SetText(viewHolder.house_comment,senduserlsitBeen.get(position).getCommentsCount()+"条评论");

        // The unit price string is parsed as a double and multiplied by 10000, so "1.5" becomes
        // "15000.0元/平起". An empty value sets empty text, so a recycled row does not keep a
        // previous price.
        if (StringUtils.isNotEmpty(senduserlsitBeen.get(position).getUnitPrice())){
            TextUtils.SetText(viewHolder.house_price,Double.valueOf(senduserlsitBeen.get(position).getUnitPrice())*10000+"元/平起");
        } else {
            viewHolder.house_price.setText("");
        }

        TextUtils.SetText(viewHolder.house_status,senduserlsitBeen.get(position).getStatus());

        return convertView;
    }

    public static class ViewHolder {
        ImageView house_img;
        TextView house_score;
        TextView house_status;
        TextView house_comment;
        TextView house_title;
        TextView house_price;
    }
}
