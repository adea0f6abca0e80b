/*
 * Binds a list of house listings to rows of the myhomehouse_item layout, one ViewHolder per row.
 * On each bind, setData reads adapter-level state: type decides whether the edit bar shows, and
 * the current user values in SPStorage decide whether the commission fields show. Each row then
 * resets the views it shares across listing kinds and fills them according to the listing's typeid
 * string. The three row buttons report back through CheckInterface.dyim with an action code, the
 * listing id and its typeid.
 */
package com.torrara.kdzf.mvp.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyHomeHouseAdapter extends RecyclerArrayAdapter<HouseListBean.DataBean> {
    /**
     * Compared with SPStorage.getCurrentID() on every bind. When they are equal, line_edit and its
     * edit and delete buttons are shown; otherwise the bar is hidden. Starts at 0.
     */
    public int type=0;            //编辑栏仅在与当前用户ID相同时显示

    private List<String> stringList = new ArrayList<>();

    private boolean allcheck;


    /**
     * Replaces type and redraws every row, so each row's line_edit visibility is checked again
     * against the current ID.
     */
    public void SetType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Stores the select-all flag and redraws every row.
     */
    public void AllCheck(boolean isall) {
        allcheck = isall;
        notifyDataSetChanged();
    }

    public MyHomeHouseAdapter(Context context) {
        super(context);

    }

    /**
     * Must be set before any row button is clicked, because the click listeners call dyim on it
     * directly and a null field throws NullPointerException.
     */
    CheckInterface checkInterface;
    public void setCheckInterface(CheckInterface checkInterface){
        this.checkInterface = checkInterface;
    }


    public interface CheckInterface{
        /**
         * type is the action code: 0 from dycim_tv, 1 from edit_tv and 2 from delete_tv. id and
         * typeid are taken from the item bound to that row.
         */
        void dyim(int type,int id,String typeid);
    }

    /**
     * Returns the adapter's own list instance, not a copy, so callers read and change the same
     * list.
     */
    public List<String> GetString() {
        return stringList;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    /**
     * Looks up its views once, when the row is inflated. setData then rewrites them for each item,
     * because one holder is reused for different listings.
     */
    public class ViewHolder extends BaseViewHolder<HouseListBean.DataBean> {
        ImageView house_image =$(R.id.house_image);          //图片

        TextView house_title =$(R.id.house_title);      //标题
        TextView house_score =$(R.id.house_score);      //评分
        TextView house_assess =$(R.id.house_assess);   //几条评论

        TextView house_name =$(R.id.house_name);
        TextView house_address =$(R.id.house_address);    //地址

        TextView house_status =$(R.id.house_status);      //状态
        TextView house_features =$(R.id.house_features);  //特点

        TextView house_price=$(R.id.house_price);         //多少钱

        TextView house_yong =$(R.id.house_yong);
        View head =$(R.id.head);
        ImageView checkbox =$(R.id.checkbox);

        TextView house_agent=$(R.id.house_agent);     //代理商
        TextView house_ke=$(R.id.house_ke);

        LinearLayout line_edit =$(R.id.line_edit);

        TextView dycim_tv=$(R.id.dycim_tv);
        TextView edit_tv=$(R.id.edit_tv);
        TextView delete_tv=$(R.id.delete_tv);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.myhomehouse_item);
        }

        @Override
        public void setData(HouseListBean.DataBean data) {


            // roleid 5 shows 总代 and roleid 1 shows 个人房源. Any other role, or a missing member,
            // hides the agent label.
            if (data.getMember()!=null&&(data.getMember().getRoleid()==5)) {
                house_agent.setText("总代");

                house_agent.setVisibility(View.VISIBLE);
            }else  if (data.getMember()!=null&&(data.getMember().getRoleid()==1)) {
                house_agent.setText("个人房源");
                house_agent.setVisibility(View.VISIBLE);
            }else {
                house_agent.setVisibility(View.GONE);

            }

            // The head view is hidden for the first data row and shown for every row after it.
            if (getDataPosition() == 0) head.setVisibility(View.GONE);
            else head.setVisibility(View.VISIBLE);
            // The checkbox is hidden for every item in this adapter.
            checkbox.setVisibility(View.GONE);


            // For example, with type 0 and a current ID of 0 the edit bar shows; any other ID
            // hides it.
            if (type!=SPStorage.getCurrentID()) line_edit.setVisibility(View.GONE);
            else line_edit.setVisibility(View.VISIBLE);

            // Loads the listing image into house_image, using empty_photo as the placeholder
            // resource.
            GlideUtil.into(getContext(),data.getImage(),house_image,R.mipmap.empty_photo);

            //设置可得佣金等
            if ("2".equals(SPStorage.getCurrentUserName()) || "3".equals(SPStorage.getCurrentUserName())
                    || "4".equals(SPStorage.getCurrentUserName()) ||"5".equals(SPStorage.getCurrentUserName())) {
                //可得佣金
                if (StringUtils.isNotEmpty(data.getCommission())) {
                    // The commission fields appear only when the current user name is "2", "3",
                    // "4" or "5"; in every other case both are hidden. Inside that case, each
                    // field is hidden when its own value is empty.
                    house_yong.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_yong, data.getCommission());
                } else house_yong.setVisibility(View.GONE);
                //经纪人佣金
                if (StringUtils.isNotEmpty(data.getCommisionratio())) {
                    house_ke.setVisibility(View.VISIBLE);
                    // house_ke shows only the first element of the list that getStringListByids
                    // builds from the ratio string.
                    TextUtils.SetText(house_ke, StringUtils.getStringListByids(
                            data.getCommisionratio()).get(0));
                } else house_ke.setVisibility(View.GONE);
            }else{
                house_yong.setVisibility(View.GONE);
                house_ke.setVisibility(View.GONE);
            }


            // Resets the views that the branches below change, because a recycled holder still
            // carries the previous item's visibility and text. Without this reset, a hidden score
            // or an old price could appear on the next row.
            house_name.setVisibility(View.GONE);
            dycim_tv.setVisibility(View.GONE);
            house_score.setVisibility(View.VISIBLE);
            house_status.setVisibility(View.VISIBLE);
            house_features.setVisibility(View.VISIBLE);
            house_price.setText("");
            house_assess.setText("");
            house_address.setText("");



            // typeid 1, 2 and 3 share one layout: name as the title, score followed by 分, comment
            // count, district, status, type and unit price. Only these typeids show dycim_tv.
            if ("1".equals(data.getTypeid()) || "2".equals(data.getTypeid()) || "3".equals(data.getTypeid())) {
                dycim_tv.setVisibility(View.VISIBLE);
                TextUtils.SetText(house_title, data.getName());
                TextUtils.SetText(house_score, data.getScore() + "分");
                TextUtils.SetText(house_assess, data.getCommentsCount() + "条评论");
                if(StringUtils.isNotEmpty(data.getDistrict())) TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));
                TextUtils.SetText(house_status, data.getStatus());
                if (StringUtils.isNotEmpty(data.getType())) TextUtils.SetText(house_features, "" + data.getType());

                // unitPrice is parsed as a double and multiplied by 10000 before it is passed to
                // StringWan; for example, 1.2 becomes the string 12000.0. A non-numeric value
                // makes Double.parseDouble throw NumberFormatException.
                if(StringUtils.isNotEmpty(data.getUnitPrice())) {
                    TextUtils.SetText(house_price, StringUtils.StringWan("" +

                            Double.parseDouble(data.getUnitPrice())* 10000) + "元/平起");}

            } else if ("4".equals(data.getTypeid())) {
                // typeid 4 swaps the fields used for 1 to 3: status shows type, features shows
                // status, and the name is appended after a bar.
                TextUtils.SetText(house_title, data.getTitle());
                house_score.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(data.getDistrict())) TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));
                if (StringUtils.isNotEmpty(data.getName())) {
                    house_name.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_name, " | " + data.getName());
                }
                TextUtils.SetText(house_status, data.getType());
                if(StringUtils.isNotEmpty(data.getStatus()))TextUtils.SetText(house_features,""+data.getStatus());
                // price goes through the same ×10000 and StringWan step as above, with only 元
                // appended.
                if (StringUtils.isNotEmpty(data.getPrice())) {TextUtils.SetText(house_price, StringUtils.StringWan("" +
                        Double.parseDouble(data.getPrice()) * 10000) + "元");}
            } else if ("7".equals(data.getTypeid())||"8".equals(data.getTypeid())) {
                // typeid 7 and 8: status comes from getFrom, features from decoration (hidden when
                // empty), and the price is StringWanFloat of unitPrice followed by 元/月.
                TextUtils.SetText(house_title, data.getTitle());
                house_score.setVisibility(View.GONE);
                TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));
                if (StringUtils.isNotEmpty(data.getName())) {

                    house_name.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_name, " | " + data.getName());
                }
                TextUtils.SetText(house_status, data.getFrom());
                if (StringUtils.isNotEmpty(data.getDecoration())) TextUtils.SetText(house_features,data.getDecoration());
                else house_features.setVisibility(View.GONE);
                if(StringUtils.isNotEmpty(data.getUnitPrice()))TextUtils.SetText(house_price, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/月");
            } else if ("5".equals(data.getTypeid())||"6".equals(data.getTypeid()) ) {
                // typeid 5 and 6 put the tags, passed through StringFeatures, in the status slot
                // and hide that slot when tags are empty. Features are always hidden for these
                // typeids.
                TextUtils.SetText(house_title, data.getTitle());
                house_score.setVisibility(View.GONE);
                TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));
                if (StringUtils.isNotEmpty(data.getName())) {
                    house_name.setVisibility(View.VISIBLE);
                    TextUtils.SetText(house_name, " | " + data.getName());
                }


                if (StringUtils.isNotEmpty(data.getTags())) TextUtils.SetText(house_status, StringUtils.StringFeatures(data.getTags()));
                else house_status.setVisibility(View.GONE);
                house_features.setVisibility(View.GONE);

                // typeid 6 shows price ×10000 followed by 元. typeid 5 passes unitPrice to
                // StringWan without scaling and appends 元/平米.
                if ("6".equals(data.getTypeid())) {
                    if(StringUtils.isNotEmpty(data.getPrice())) TextUtils.SetText(house_price, StringUtils.StringWan("" +
                            Double.parseDouble(data.getPrice()) * 10000) + "元");
                } else {
                    if(StringUtils.isNotEmpty(data.getUnitPrice()))TextUtils.SetText(house_price, StringUtils.StringWan(data.getUnitPrice()) + "元/平米");
                }
            } else if ("9".equals(data.getTypeid())||"10".equals(data.getTypeid())) {
                // typeid 9 and 10 reuse the comment-count view for the area in m² and show tags as
                // typeid 5 and 6 do. The price is StringWanFloat of unitPrice followed by 元/平米·天.
                // Any typeid not matched by a branch leaves price, comment count and address empty
                // after the reset.
                TextUtils.SetText(house_title, data.getTitle());
                house_score.setVisibility(View.GONE);

                TextUtils.SetText(house_assess, data.getArea() + "m²");
                TextUtils.SetText(house_address, StringUtils.StringArea(data.getDistrict()));
                if (StringUtils.isNotEmpty(data.getTags())) TextUtils.SetText(house_status, StringUtils.StringFeatures(data.getTags()));
                else house_status.setVisibility(View.GONE);
                house_features.setVisibility(View.GONE);

                if(StringUtils.isNotEmpty(data.getUnitPrice())){
                    if ("10".equals(data.getTypeid())) {
                        TextUtils.SetText(house_price, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/平米·天");
                    } else {
                        TextUtils.SetText(house_price, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/平米·天");
                    }
                }
            }








            // Listeners are set again on each bind so that the captured data is the item now in
            // this row, not one bound to the same holder earlier.
            dycim_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action code 0 belongs to dycim_tv, which is visible only for typeid 1 to 3.
                    checkInterface.dyim(0,data.getId(),data.getTypeid());
                }
            });

            edit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action code 1 is the edit button, which can only be tapped while line_edit
                    // is visible.
                    checkInterface.dyim(1,data.getId(),data.getTypeid());
                }
            });

            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action code 2 is the delete button, which sits in the same edit bar.
                    checkInterface.dyim(2,data.getId(),data.getTypeid());
                }
            });

        }



    }
}
