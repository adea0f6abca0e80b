/*
 * Binds house listing beans into rows of a vertical list, choosing which fields, units and badges
 * to show from each bean's typeid and from the current user. Each bind first resets the recycled
 * views to a default state, then a typeid branch fills the title, address, tags and a formatted
 * price. A shared list of id strings records which rows are ticked. SetType shows the checkbox
 * column, AllCheck forces every bound row in or out of that list, a checkbox click toggles one id,
 * and GetString hands the list to the caller. Both setters refresh all rows, so their effect lands
 * on the next bind.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeHouseAdapter extends RecyclerArrayAdapter<HouseListBean.DataBean> {

    public int type = 0;//0不显示 ，1显示
    /**
     * Applied on every bind while checkboxes show: true adds the row's id to stringList, false
     * removes it.
     */
    private boolean allcheck;
    /**
     * Ids of ticked rows as decimal strings, so id 37 is stored as "37". A contains check before
     * each add keeps it free of duplicates.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Any non-zero value shows the checkbox column. notifyDataSetChanged rebinds the rows so the
     * change appears at once.
     */
    public void SetType(int type){
        this.type=type;
        notifyDataSetChanged();
    }

    /**
     * The flag only takes effect through setData, so each row's id is added or removed when that
     * row is bound, not when this is called.
     */
    public void AllCheck(boolean allcheck){
        this.allcheck=allcheck;
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so later clicks and AllCheck rebinds keep changing what the caller
     * holds.
     */
    public List<String> GetString(){
        return stringList;
    }

    public HomeHouseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HouseListBean.DataBean> {
        /**
         * These lookups run after the super constructor has inflated homehouse_item, which is why
         * $ can already find the views here.
         */
        ImageView house_image = (ImageView) $(R.id.house_image);
        TextView house_title = (TextView) $(R.id.house_title);
        TextView house_score = (TextView) $(R.id.house_score);
        TextView house_assess = (TextView) $(R.id.house_assess);
        TextView house_address = (TextView) $(R.id.house_address);
        TextView house_name = (TextView) $(R.id.house_name);
        TextView house_status = (TextView) $(R.id.house_status);
        TextView house_features = (TextView) $(R.id.house_features);
        TextView house_price = (TextView) $(R.id.house_price);
        TextView house_yong = (TextView) $(R.id.house_yong);
        View head = $(R.id.head);
        ImageView checkbox = (ImageView) $(R.id.checkbox);
        TextView house_agent = (TextView) $(R.id.house_agent);
        TextView house_ke = (TextView) $(R.id.house_ke);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.homehouse_item);
        }

        @Override
        public void setData(final HouseListBean.DataBean data) {
            // The badge depends on the member's roleid: 5 and 1 each get their own label, and any
            // other roleid or a missing member hides it.
            if(data.getMember()!=null&&data.getMember().getRoleid()==5){
                house_agent.setText("总代");
                house_agent.setVisibility(View.VISIBLE);
            }
            else  if(data.getMember()!=null&&data.getMember().getRoleid()==1){
                house_agent.setText("个人房源");
                house_agent.setVisibility(View.VISIBLE);
            }
            else {
                house_agent.setVisibility(View.GONE);
            }

            // The head view is shown on every row except data position 0.
            if (getDataPosition()==0){
                head.setVisibility(View.GONE);
            }
            else {
                head.setVisibility(View.VISIBLE);
            }
            // The checkbox column is hidden when type is 0. Otherwise the AllCheck state is
            // applied to this row before the icon is chosen from stringList.
            if (type == 0) {
                checkbox.setVisibility(View.GONE);
            } else {
                // This runs on every bind, so while allcheck is false a rebind removes the row's
                // id even if it was ticked by a click.
                if (allcheck){
                    if (!stringList.contains(""+data.getId())){
                        stringList.add(""+data.getId());
                    }
                }
                else {
                    if (stringList.contains(""+data.getId())){
                        stringList.remove(""+data.getId());
                    }
                }




                checkbox.setVisibility(View.VISIBLE);
                if (stringList.contains(""+data.getId())) {
                    checkbox.setImageResource(R.mipmap.icon_check);
                } else {
                    checkbox.setImageResource(R.mipmap.icon_yuan);
                }
            }


            // Holders are recycled, so visibility and text left by a previous row are reset here.
            // Each typeid branch then changes only what it needs.
            house_name.setVisibility(View.GONE);
            house_score.setVisibility(View.VISIBLE);
            house_status.setVisibility(View.VISIBLE);
            house_features.setVisibility(View.VISIBLE);
            house_price.setText("");
            house_assess.setText("");
            house_address.setText("");

            GlideUtil.into(getContext(), data.getImage(), house_image, R.mipmap.empty_photo);

            // Commission views appear only when the stored current user name equals "2", "3", "4"
            // or "5", and each view also needs its own non-empty field. Any other user hides both.
            if("2".equals(SPStorage.getCurrentUserName())||"3".equals(SPStorage.getCurrentUserName())||"4".equals(SPStorage.getCurrentUserName())||"5".equals(SPStorage.getCurrentUserName())){
                if (StringUtils.isNotEmpty(data.getCommission())){
                    house_yong.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_yong,data.getCommission());
                }
                else {
                    house_yong.setVisibility(View.GONE);
                }


                if (StringUtils.isNotEmpty(data.getCommisionratio())){
                    house_ke.setVisibility(View.VISIBLE);
                    // Only the first element of the list that StringUtils builds from the ratio
                    // string is shown.
                    TextUtils.SetText(house_ke, StringUtils.getStringListByids(data.getCommisionratio()).get(0));
                }
                else {
                    house_ke.setVisibility(View.GONE);
                }

            }
            else {
                house_yong.setVisibility(View.GONE);
                house_ke.setVisibility(View.GONE);
            }



            // Typeids "1", "2" and "3" use the name as title and show the score and comment count.
            // Typeids are compared as strings, so a null typeid matches no branch instead of
            // throwing.
            if ("1".equals(data.getTypeid()) || "2".equals(data.getTypeid()) || "3".equals(data.getTypeid())) {
                TextUtils.SetText(house_title, data.getName());

                TextUtils.SetText(house_score, data.getScore() + "分");

                TextUtils.SetText(house_assess, data.getCommentsCount()+ "条评论");



                if (StringUtils.isNotEmpty(data.getDistrict())) {
                    TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));
                }

                // This set runs second, so when both are present the name replaces the district in
                // house_address.
                if(StringUtils.isNotEmpty(data.getName())){
                    TextUtils.SetText(house_address, StringUtils.StringArea(data.getName()));
                }

                TextUtils.SetText(house_status, StringUtils.StringFeatures(data.getTags()));

                if (StringUtils.isNotEmpty(data.getType())) {
                    TextUtils.SetText(house_features, "" + data.getType());
                }

                if (StringUtils.isNotEmpty(data.avgPrice)) {
                    TextUtils.SetText(house_price,StringUtils.StringWan(data.avgPrice)+ "元/平起");
                }

            } else if ("4".equals(data.getTypeid())) {
                // Typeid "4" titles the row with getTitle and hides the score. A non-empty name is
                // appended after a " | " separator.
                TextUtils.SetText(house_title, data.getTitle());

                house_score.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(data.getDistrict())) {
                    TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));
                }

                if (StringUtils.isNotEmpty(data.getName())) {
                    house_name.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_name, " | " + data.getName());
                }

                TextUtils.SetText(house_status,data.getType());

                if (StringUtils.isNotEmpty(data.getTags())) {
                    TextUtils.SetText(house_features, "" + StringUtils.StringFeatures(data.getTags()));
                }

                if (StringUtils.isNotEmpty(data.getPrice())) {
                    // The price is parsed as a double and multiplied by 10000 before formatting,
                    // so "120" becomes "1200000.0". A non-numeric price throws
                    // NumberFormatException.
                    TextUtils.SetText(house_price, StringUtils.StringWan(Double.parseDouble(data.getPrice()) * 10000 + "") + "元");
                }

            } else if ("7".equals(data.getTypeid()) || "8".equals(data.getTypeid())) {
                // For typeids "7" and "8", the district is formatted without an emptiness check.
                // Decoration fills the features view or hides it, and unitPrice is formatted with
                // StringWanFloat and a per-month unit.
                TextUtils.SetText(house_title, data.getTitle());

                house_score.setVisibility(View.GONE);

                TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));

                if (StringUtils.isNotEmpty(data.getName())) {
                    house_name.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_name, " | " + data.getName());
                }

                TextUtils.SetText(house_status,StringUtils.StringFeatures(data.getTags()));

                if (StringUtils.isNotEmpty(data.getDecoration())) {
                    TextUtils.SetText(house_features, data.getDecoration());
                }
                else {
                    house_features.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(data.getUnitPrice())) {
                    TextUtils.SetText(house_price, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/月");
                }

            } else if ("5".equals(data.getTypeid())||"6".equals(data.getTypeid())) {
                // Typeids "5" and "6" show the area in the assess view and always hide the
                // features view. The status view is hidden when tags are empty.
                TextUtils.SetText(house_title, data.getTitle());

                house_score.setVisibility(View.GONE);

                TextUtils.SetText(house_assess, data.getArea()+ "m²");



                TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));

                if (StringUtils.isNotEmpty(data.getName())) {
                    house_name.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_name, " | " + data.getName());
                }

                if (StringUtils.isNotEmpty(data.getTags())) {
                    TextUtils.SetText(house_status, StringUtils.StringFeatures(data.getTags()));
                }
                else {
                    house_status.setVisibility(View.GONE);
                }

                house_features.setVisibility(View.GONE);

                // Typeid "6" uses the total price scaled by 10000, as in the "4" branch. Typeid
                // "5" uses unitPrice with a per-square-metre unit.
                if("6".equals(data.getTypeid()))
                {
                    if (StringUtils.isNotEmpty(data.getPrice())) {
                        TextUtils.SetText(house_price, StringUtils.StringWan(Double.parseDouble(data.getPrice()) * 10000 + "") + "元");
                    }
                }
                else {
                    if (StringUtils.isNotEmpty(data.getUnitPrice())) {
                        TextUtils.SetText(house_price, StringUtils.StringWan(data.getUnitPrice()) + "元/平米");
                    }
                }


            } else if ("9".equals(data.getTypeid())||"10".equals(data.getTypeid())) {
                // Typeids "9" and "10" follow the "5"/"6" layout but are priced by unitPrice with
                // a per-square-metre-per-day unit.
                TextUtils.SetText(house_title, data.getTitle());

                house_score.setVisibility(View.GONE);

                TextUtils.SetText(house_assess, data.getArea()+ "m²");

                TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));

                if (StringUtils.isNotEmpty(data.getName())) {
                    house_name.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_name, " | " + data.getName());
                }

                if (StringUtils.isNotEmpty(data.getTags())) {
                    TextUtils.SetText(house_status,StringUtils.StringFeatures(data.getTags()));
                }
                else {
                    house_status.setVisibility(View.GONE);
                }

                house_features.setVisibility(View.GONE);

                if(StringUtils.isNotEmpty(data.getUnitPrice())) {
                    if("10".equals(data.getTypeid())){
                        TextUtils.SetText(house_price, StringUtils.StringWanFloat(data.getUnitPrice())+ "元/平米·天");
                    }
                    else {
                        TextUtils.SetText(house_price, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/平米·天");
                    }

                }


            }
            // A new listener is set on each bind so it captures this row's bean. A click toggles
            // the id in stringList and swaps the icon directly, without rebinding.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stringList.contains(""+data.getId())) {
                        checkbox.setImageResource(R.mipmap.icon_yuan);
                        stringList.remove(""+data.getId());
                    } else {
                        checkbox.setImageResource(R.mipmap.icon_check);
                        stringList.add(""+data.getId());
                    }
                }
            });
        }
    }

}
