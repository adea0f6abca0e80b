/*
 * Renders account bill records into bill_item rows. Each record's type and status codes are turned
 * into a title, a signed amount, a status label and a status colour, and its creation time is
 * formatted through TimeUtils.BalanceTime. A CheckInterface can be registered through
 * setCheckInterface.
 */
package com.torrara.kdzf.mvp.adapter.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.BillBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BillAdapter extends RecyclerArrayAdapter<BillBean.DataBean> {
    private CheckInterface checkInterface;
    public BillAdapter(Context context) {
        super(context);
    }
    public void setCheckInterface(CheckInterface checkInterface){
        this.checkInterface=checkInterface;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BillBean.DataBean> {
        TextView title=$(R.id.title);
        TextView price=$(R.id.price);
        TextView status=$(R.id.status);
        TextView time=$(R.id.time);
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.bill_item);
        }

        @Override
        public void setData(BillBean.DataBean data) {
            // Type 1 is a deposit payment. The amount gets a "+" sign, status 1 reads as success,
            // status 0 and status 2 both read as failed, and the status uses the theme colour.
            if(data.getType()==1){
                title.setText("缴纳保证金");
                price.setText("+"+data.getAmount());
                if(data.getStatus()==0){
                    status.setText("支付失败");
                }else if(data.getStatus()==1){
                    status.setText("支付成功");
                }else  if(data.getStatus()==2){
                    status.setText("支付失败");
                }
                status.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            }else if(data.getType()==2){
                title.setText("保证金退款");
                price.setText("-"+data.getAmount());
                if(data.getStatus()==0){
                    status.setText("退款申请中");
                }else if(data.getStatus()==1){
                    status.setText("退款成功");
                }else  if(data.getStatus()==2){
                    status.setText("退款失败");
                }
                status.setTextColor(getContext().getResources().getColor(R.color.red));
            }
            // The time is set for every record, whatever its type.
            TextUtils.SetText(time, TimeUtils.BalanceTime(data.getCreatetime()));
        }
    }



    /**
     * Callback that passes a phone number out of the adapter; it is registered through
     * setCheckInterface.
     */
    public interface CheckInterface{
        void phone(String phone);
    }

}
