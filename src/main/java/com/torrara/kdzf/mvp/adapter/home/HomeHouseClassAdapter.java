/*
 * Binds groups of house listings, one list per row, each shown under a header above a nested
 * HomeHouseAdapter. The first bean's typeid picks the header icon. A different icon set is used
 * when the stored current user name is "2", "3", "4" or "5". Clicks on nested items and on the
 * more view are forwarded through CheckInterface. The owner must set it before any click, since
 * the listeners call it without a null check.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class HomeHouseClassAdapter extends RecyclerArrayAdapter<List<HouseListBean.DataBean>> {

    public String type;

    private HomeHouseClassAdapter.CheckInterface checkInterface;

    public void setCheckInterface(HomeHouseClassAdapter.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * checkGroup receives the clicked listing's id and typeid, and checkMore receives the group's
     * typeid.
     */
    public interface CheckInterface {
        void checkGroup(int id,String typeid);
        void checkMore(String typeid);
    }

    public HomeHouseClassAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<List<HouseListBean.DataBean>> {
        TextView title = (TextView) $(R.id.title);
        TextView more = (TextView) $(R.id.more);
        MyRecycleView recy_view = (MyRecycleView) $(R.id.recy_view);
        HomeHouseAdapter homeHouseAdapter;
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.homeclasshouse_item);
            recy_view.setLayoutManager(new LinearLayoutManager(getContext()));//初始化竖直的Recyclerview

            // One inner adapter is created per holder and reused across binds. Its type stays 0,
            // so its rows show no checkboxes.
            homeHouseAdapter = new HomeHouseAdapter(getContext())  ;

            recy_view.setAdapter(homeHouseAdapter);

            // With nested scrolling disabled, the inner list does not scroll on its own and the
            // outer list does the scrolling.
            recy_view.setNestedScrollingEnabled(false);
        }

        @Override
        public void setData(final List<HouseListBean.DataBean> data) {
            // data.get(0) is read without a size check, so each group must hold at least one bean.
            // Typeids "1"-"3", "4"-"6" and "7"-"10" each map to a pair of icons.
            if("1".equals(data.get(0).getTypeid())||"2".equals(data.get(0).getTypeid())||"3".equals(data.get(0).getTypeid())){
                if("2".equals(SPStorage.getCurrentUserName())||"3".equals(SPStorage.getCurrentUserName())||"4".equals(SPStorage.getCurrentUserName())||"5".equals(SPStorage.getCurrentUserName()))
                {
                    title.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.xinfangfenxiao, 0, 0, 0);
                }
                else {
                    title.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.xinfang, 0, 0, 0);
                }

            }
            else if("4".equals(data.get(0).getTypeid())||"5".equals(data.get(0).getTypeid())||"6".equals(data.get(0).getTypeid())){
                if("2".equals(SPStorage.getCurrentUserName())||"3".equals(SPStorage.getCurrentUserName())||"4".equals(SPStorage.getCurrentUserName())||"5".equals(SPStorage.getCurrentUserName()))
                {
                    title.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.ershoufangfenxiao, 0, 0, 0);
                }
                else {
                    title.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.ershoufang, 0, 0, 0);
                }
            }
            else if("7".equals(data.get(0).getTypeid())||"8".equals(data.get(0).getTypeid())||"9".equals(data.get(0).getTypeid())||"10".equals(data.get(0).getTypeid())){
                if("2".equals(SPStorage.getCurrentUserName())||"3".equals(SPStorage.getCurrentUserName())||"4".equals(SPStorage.getCurrentUserName())||"5".equals(SPStorage.getCurrentUserName()))
                {
                    title.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.zufangfenxiao, 0, 0, 0);
                }
                else {
                    title.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.zufang, 0, 0, 0);
                }
            }

            // The more view shows only for groups of four or more beans: 3 beans hide it, 4 show
            // it.
            if (data.size()>=4){
                more.setVisibility(View.VISIBLE);
            }
            else {
                more.setVisibility(View.GONE);
            }
            // clear followed by addAll replaces the recycled holder's previous group instead of
            // appending to it.
            homeHouseAdapter.clear();
            homeHouseAdapter.addAll(data);
            // The clicked bean is looked up in the inner adapter at click time, using the position
            // it reports.
            homeHouseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    checkInterface.checkGroup(homeHouseAdapter.getItem(position).getId(),homeHouseAdapter.getItem(position).getTypeid());
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty group reaches checkMore, and it always gets the first
                    // bean's typeid.
                    if (data!=null&&data.size()>0){
                        checkInterface.checkMore(data.get(0).getTypeid());
                    }

                }
            });

        }
    }
}
