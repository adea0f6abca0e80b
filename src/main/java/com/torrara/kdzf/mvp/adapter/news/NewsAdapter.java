/*
 * Lists news messages in rows of news_item, showing each item's creation time formatted by
 * TimeUtils.BalanceTime above its message text. The listener setter takes
 * AdviserAdapter.CheckInterface rather than the interface declared in this class.
 */
package com.torrara.kdzf.mvp.adapter.news;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.adapter.house.AdviserAdapter;
import com.torrara.kdzf.mvp.bean.NewsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewsAdapter extends RecyclerArrayAdapter<NewsBean.DataBean> {
    public String type;
    private AdviserAdapter.CheckInterface checkInterface;
    public void setCheckInterface(AdviserAdapter.CheckInterface checkInterface){
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface{
        void phone(String phone);
        void wwchat(String chat);
    }




    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Looks up time and content once per inflated row. setData overwrites both on every bind, so a
     * reused row never keeps text from an earlier item.
     */
    public class ViewHolder extends BaseViewHolder<NewsBean.DataBean> {
        TextView time = $(R.id.time);
        TextView content = $(R.id.content);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.news_item);
        }



        @Override
        public void setData(NewsBean.DataBean data) {
            TextUtils.SetText(time, TimeUtils.BalanceTime(data.getCreatetime()));
            TextUtils.SetText(content, data.getMessage());
        }
    }
}
