/*
 * Turns search result counts into one line per listing category. The label is chosen from the
 * integer typeid, 1 to 10, and the approximate count is appended.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.SearchBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchAdapter extends RecyclerArrayAdapter<SearchBean> {

    public String type;

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<SearchBean> {
        TextView title = (TextView) $(R.id.title);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_item);
        }

        @Override
        public void setData(SearchBean data) {
            // Each branch writes the category label, a dash, then the count wrapped as "约…条". For
            // example, typeid 4 with count 12 gives "二手房—约12条". A typeid outside 1 to 10 matches
            // no branch and sets no text.
            if (data.getTypeid()==1){
                TextUtils.SetText(title,"新房—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==2){
                TextUtils.SetText(title,"写字楼新盘—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==3){
                TextUtils.SetText(title,"商铺新盘—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==4){
                // Ids 4 to 6 are sale listings: homes, offices and shops, mirroring the new-build
                // trio 1 to 3.
                TextUtils.SetText(title,"二手房—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==5){
                TextUtils.SetText(title,"写字楼出售—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==6){
                TextUtils.SetText(title,"商铺出售—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==7){
                // Ids 7 and 8 split residential rentals into whole and shared, and 9 and 10 cover
                // office and shop rentals.
                TextUtils.SetText(title,"整租租房—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==8){
                TextUtils.SetText(title,"合租租房—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==9){
                TextUtils.SetText(title,"写字楼出租—约"+data.getCount()+"条");
            }
            else if(data.getTypeid()==10){
                TextUtils.SetText(title,"商铺出租—约"+data.getCount()+"条");
            }
        }
    }



}
