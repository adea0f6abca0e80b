/*
 * Form screen that publishes a post with either up to nine images (type 0) or a single video (any
 * other type), chosen by the "type" intent extra. The type also serves as the request code, so an
 * image pick returns to case 0 and a video pick started with type 1 returns to case 1 in
 * onActivityResult. The chosen paths live in mString, which is mirrored into a three-column grid
 * whose footer tile starts a pick. That tile hides at nine images or one video and returns in
 * checkGroup when an item is removed. Publishing requires non-empty content, sends the token,
 * content and mString to the presenter, and shows parentview as an overlay until onGetSuccess or
 * onError hides it.
 */
package com.torrara.kdzf.mvp.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.torrara.kdzf.mvp.presenter.friend.AddFriendPresenter;
import com.torrara.kdzf.mvp.view.friend.IAddFriendView;
import com.torrara.kdzf.util.UriUtils;
import com.torrara.kdzf.view.MyEasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AddFriendActivity extends BaseActivity<IAddFriendView, AddFriendPresenter> implements IAddFriendView, ImgMoreAdapter.CheckInterface {


    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.friend_title)
    TextView friendTitle;
    @BindView(R.id.friend_content)
    TextView friendContent;
    @BindView(R.id.friend_price)
    TextView friendPrice;
    @BindView(R.id.lin_img)
    MyEasyRecyclerView linImg;

    @BindView(R.id.parentview)
    RelativeLayout parentview;

    /**
     * 0 means image mode and anything else video mode; the value is also used as the picker's
     * request code.
     */
    private int type=0;
    private ArrayList<String> mString;
    private ImgMoreAdapter imgListAdapter;
    private ImageView devi_img;


    @Override
    public int getRootViewId() {
        return R.layout.addfriend_activity;
    }

    @Override
    public void initUI() {

        type = getIntent().getIntExtra("type", 0);

        friendTitle.setVisibility(View.GONE);
        // The price field is hidden only in image mode; the title field is hidden in every mode.
        if (type == 0) {
            friendPrice.setVisibility(View.GONE);
        }
        mString = new ArrayList<>();


        black.setVisibility(View.VISIBLE);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linImg.setLayoutManager(linearLayoutManager);


        imgListAdapter = new ImgMoreAdapter(this);

        imgListAdapter.SetCheck(this);
        linImg.setAdapter(imgListAdapter);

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
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ResPer();
                    }
                });
            }
        });
    }

    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {


                        // Image mode opens the multi-image selector; any other type opens the
                        // system video picker with the type as its request code.
                        if (type == 0) {
                            // 启动多图选择 添加
                            MultiImageSelector selector = MultiImageSelector.create();
                            selector.showCamera(true);
                            // The limit of 9 matches the count at which case 0 hides the add tile.
                            selector.count(9);

                            // Passing the current paths preselects them, so the returned list is
                            // the complete selection.
                            selector.origin(mString);
                            selector.single();
                            selector.multi();
                            selector.start(AddFriendActivity.this, type);

                        } else {
                            selVideo(type);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    @Override
    public void initData() {

        title.setText("");
        tvRight.setText( "发布");



    }

    /**
     * Asks the system for any openable video through ACTION_GET_CONTENT; the result arrives in
     * onActivityResult under requestCode.
     */
    private void selVideo(int requestCode) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }


    @NonNull
    @Override
    public AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);



    }

    @Override
    public void showProgress() {

    }




    @Override
    public void onError(Throwable e) {
        // Hides the busy overlay that SetData showed and passes the error message to tokenit.
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    public void onGetSuccess() {
        parentview.setVisibility(View.GONE);
        toast("发布成功");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as from a cancelled pick, returns early and leaves the current
        // selection unchanged.
        if (null == data) {

            return;
        }

        if (resultCode == RESULT_OK) {

            switch (requestCode != 0 && requestCode == type ? 1 : requestCode) {

                case 1:
                    // A Uri that UriUtils cannot turn into a path gives null, and a "video
                    // selection failed" toast is shown.
                    String filePath = UriUtils.getPath(context, data.getData());
                    if (filePath != null) {

                        File file = new File(filePath);
                        // 104857600 bytes is 100 × 1024 × 1024, the 100 MB limit named in the
                        // toast. A 120 MB file is rejected and the list is left unchanged.
                        if (file.length() <= 104857600) {
                            if (mString != null) {

                                // Only one video is kept, so any earlier pick is replaced.
                                mString.clear();
                            }

                            mString.add(filePath);
                            imgListAdapter.clear();
                            imgListAdapter.addAll(mString);
                            // One video fills the slot, so the add tile is hidden.
                            if (imgListAdapter.getCount() == 1) {
                                devi_img.setVisibility(View.GONE);
                            }
                        } else {
                            ShowToast.showToast(context, "上传视频不能大于100M");
                        }

                    } else {
                        ShowToast.showToast(context, "选择视频失败");
                    }


                    break;
                // The selector returns the whole selection, so the list is replaced rather than
                // extended.
                case 0:
                    if (mString != null) {

                        mString.clear();
                    }

                    mString.addAll(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));


                    imgListAdapter.clear();
                    imgListAdapter.addAll(mString);
                    // The selector caps picks at 9, so the tile hides exactly when the grid is
                    // full.
                    if (imgListAdapter.getCount() == 9) {
                        devi_img.setVisibility(View.GONE);
                    }


                    break;

            }


        }

    }

    @OnClick({R.id.black, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back view closes the screen, and the right title button publishes.
            case R.id.black:
                finish();
                break;
            case R.id.tv_right:
                SetData();
                break;
        }
    }

    private void SetData() {

        // Both modes require non-empty content; empty content shows a toast and nothing is sent.
        if (type == 1) {
            if (!StringUtils.isNotEmpty(friendContent.getText().toString())) {
                toast("内容不可为空");
                return;
            }
            ;
        } else {

            if (!StringUtils.isNotEmpty(friendContent.getText().toString())) {
                toast("内容不可为空");
                return;
            }
            ;
        }

        // Only the token and content go into the map; the media paths in mString are passed
        // separately, either images or the single video path.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPStorage.getCurrentToken() + "");
        map.put("content", friendContent.getText().toString());


        getPresenter().getAdd(map, mString);
        // Shows the busy overlay, which only onGetSuccess or onError hides again.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkGroup(int potion) {
        // Positions beyond the list are ignored, but the adapter is still rebuilt from mString.
        if (mString.size() > potion) {
            mString.remove(potion);
        }

        imgListAdapter.clear();
        imgListAdapter.addAll(mString);
        // The add tile's threshold depends on mode. Image mode shows it whenever fewer than 9
        // remain; video mode shows it only when the list is empty, as after removing the one
        // video.
        if (type == 0) {
            if (imgListAdapter.getCount() < 9) {
                devi_img.setVisibility(View.VISIBLE);
            }
        } else {
            if (imgListAdapter.getCount()==0){
                devi_img.setVisibility(View.VISIBLE);
            }


        }

    }
}
