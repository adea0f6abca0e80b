/*
 * Binds dynamic video beans into cards sized from the screen width, with outer margins only on the
 * first and last card. Each card shows the member's product name, the content text and a cover
 * image. A tap on the play icon reports the row's data position through CheckInterface, which must
 * be set before any tap.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.ScreenUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HomeVideoNAdapter extends RecyclerArrayAdapter<HomeBean.DynamicVideosBean> {

    public String type;

    private HomeVideoNAdapter.CheckInterface checkInterface;

    public void setCheckInterface(HomeVideoNAdapter.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface {
        void checkGroup(int position);
    }

    public HomeVideoNAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HomeBean.DynamicVideosBean> {
        CardView cardView = (CardView) $(R.id.cardView);
        ImageView item_img= (ImageView) $(R.id.item_img);
        TextView item_text = (TextView) $(R.id.item_text);
        TextView content = (TextView) $(R.id.content);
        ImageView play = (ImageView) $(R.id.play);
        public ViewHolder(ViewGroup parent) {

            super(parent, R.layout.homevideo_item);
        }

        @Override
        public void setData(final HomeBean.DynamicVideosBean data) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // Width is the screen width minus 140, and height is five sixths of that using integer
            // division. A 1080 screen gives 940 wide and 940/6*5 = 780 high.
            layoutParams.width = ScreenUtil.getWidth(getContext())-140;
            layoutParams.height = (ScreenUtil.getWidth(getContext())-140)/6*5;
            int position=getDataPosition();

            // The first card gets a left margin of 10 and the last a right margin of 10. With a
            // single item only the left margin applies, because position 0 is tested first.
            if (getDataPosition() == 0) {
                layoutParams.setMargins(10, 0, 0, 0);
            }
            else if (getDataPosition() == getItemCount() - 1) {
                layoutParams.setMargins(0, 0, 10, 0);
            }
            else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            // Setting the params back on the card applies the new size and margins.
            cardView.setLayoutParams(layoutParams);
            // getMember is dereferenced directly, so every bean needs a member.
            TextUtils.SetText(item_text, data.getMember().getProductname());
            content.setText(data.getContent());
            GlideUtil.into(getContext(),data.getVideoimg(),item_img,R.mipmap.moren);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, not when bound, so it follows whatever row
                    // the holder currently shows.
                    checkInterface.checkGroup(getDataPosition());
                }
            });
        }
    }
}
