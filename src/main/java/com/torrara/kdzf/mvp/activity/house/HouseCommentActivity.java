/*
 * Lets the user write a comment on the item whose id arrives in the intent, rate it, attach up to
 * nine images and submit it through CommentPresenter. initUI sets up a three-column image grid
 * whose footer tile asks for camera and storage permissions and then opens the multi-image picker
 * with request code 0. onActivityResult replaces mString with the picked paths and refills the
 * adapter, and checkGroup drops one path when the adapter reports a removal. Pressing the right
 * title text sends the form plus mString to the presenter, and onSuccess or onError hide the
 * overlay and then finish or report the error.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.adapter.friend.ImgMoreAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.presenter.good.CommentPresenter;
import com.torrara.kdzf.mvp.view.good.ICommentView;
import com.torrara.kdzf.view.MyEasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class HouseCommentActivity extends BaseActivity<ICommentView, CommentPresenter> implements ICommentView, ImgMoreAdapter.CheckInterface {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lin_img)
    MyEasyRecyclerView linImg;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.checkbox)
    TextView checkbox;
    @BindView(R.id.parentview)
    RelativeLayout parentview;


    private ImgMoreAdapter imgListAdapter;
    /**
     * Paths of the chosen images; the picker receives it as its preselection and submit sends it,
     * so it must stay in step with what the grid shows.
     */
    private ArrayList<String> mString;
    /**
     * Read from the "id" intent extra, 0 when the extra is absent, and sent as "productid".
     */
    private int productId = 0;
    /**
     * Either 0 or 1, flipped by each checkbox click and sent as "status".
     */
    private int status = 0;
    /**
     * Footer add tile, created when the adapter builds the footer; hidden at nine images and shown
     * again after a removal.
     */
    private ImageView devi_img;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    @Override
    public int getRootViewId() {
        return R.layout.housecomment_activity;
    }

    @Override
    public void initUI() {
        productId = getIntent().getIntExtra("id", 0);
        black.setVisibility(View.VISIBLE);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止列表自身垂直滚动
                return false;
            }
        };

        mString = new ArrayList<>();

        linImg.setLayoutManager(linearLayoutManager);
        imgListAdapter = new ImgMoreAdapter(this);
        // Registers this activity as the CheckInterface so removals made in the adapter reach
        // checkGroup.
        imgListAdapter.SetCheck(this);
        linImg.setAdapter(imgListAdapter);

        // The footer sits after all image items, so the add tile stays the last cell as images
        // come and go.
        imgListAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                devi_img = new ImageView(context);
                devi_img.setPadding(10, 0, 10, 0);
                devi_img.setImageResource(R.mipmap.addapic);
                return devi_img;
            }

            @Override
            public void onBindView(View headerView) {
                // The listener is set on every bind, replacing the previous one rather than
                // stacking.
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ResPer();
                    }
                });
            }
        });
    }

    private void ResPer() {
        // Camera and both storage permissions are requested together; the picker opens from
        // onGranted, otherwise a toast lists the denied ones.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        MultiImageSelector selector = MultiImageSelector.create();
                        selector.showCamera(true);
                        // Nine matches the limit onActivityResult uses to hide the add tile.
                        selector.count(9);
                        // Current paths are passed so they open already ticked; the result is then
                        // treated as the complete new list.
                        selector.origin(mString);
                        selector.single();
                        selector.multi();
                        // Request code 0 is the case handled in onActivityResult.
                        selector.start(HouseCommentActivity.this, 0);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }


    @Override
    public void initData() {
        title.setText("楼盘评论");
        tvRight.setText("发布");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current images unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                //图片选择结果回调
                if (mString != null) {
                    mString.clear();
                }
                // The result replaces the list rather than extending it: two preselected paths
                // plus one new tick come back as three paths, and the grid shows three.
                mString.addAll(data.getStringArrayListExtra("select_result"));
                imgListAdapter.clear();
                imgListAdapter.addAll(mString);
                // The add tile is hidden only when exactly nine images are shown.
                if (imgListAdapter.getCount() == 9) {
                    devi_img.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    public void onGetComment(CommentBean comment) {

    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        toast("添加评论成功");
        finish();
    }

    @Override
    public void checkGroup(int potion) {
        // An out-of-range position removes nothing, but the grid is still rebuilt from mString.
        if (mString.size() > potion) {
            mString.remove(potion);
        }
        imgListAdapter.clear();
        imgListAdapter.addAll(mString);
        // After a removal the count is below nine, so the add tile is shown again.
        devi_img.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.checkbox, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                if (status == 0) {
                    status = 1;
                    checkbox.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                } else {
                    status = 0;
                    checkbox.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                }
                break;
            case R.id.tv_right:
                // Nothing is sent while the text is empty; a rating and images alone do not
                // submit.
                if (StringUtils.isNotEmpty(commentEdit.getText())) {

                    Map<String, String> map = new HashMap<>();
                    map.put("token", "" + SPStorage.getCurrentToken());
                    map.put("productid", "" + productId);
                    map.put("comments", "" + commentEdit.getText().toString());
                    // getRating returns a float, so the score goes out as text such as "4.0" or
                    // "3.5".
                    map.put("score", "" + ratingbar.getRating());
                    map.put("status", "" + status);
                    getPresenter().getAddHouseComment(map, mString);
                    // The overlay stays visible while the request runs and is hidden again in
                    // onSuccess or onError.
                    parentview.setVisibility(View.VISIBLE);

                }

                break;
        }
    }


}
