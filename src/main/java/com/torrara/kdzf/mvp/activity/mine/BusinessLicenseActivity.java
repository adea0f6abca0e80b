/*
 * Lets the user replace a business-license image and submit it. The screen starts with the image
 * address passed in the intent extra "url". Tapping the image picks a photo, after requesting
 * camera and storage permissions if any are missing. The presenter uploads the photo, and onUpImg
 * swaps url for the first uploaded address and redisplays it. Submit sends the token and the
 * current url through getUpdateInfo with an empty file list, and onSuccess closes the screen with
 * a toast. parentview is shown while an upload or update is pending and hidden when a result or
 * error arrives.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.base.PermissionsChecker;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.UserInfoPresenter;
import com.torrara.kdzf.mvp.view.mine.IMineView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class BusinessLicenseActivity extends BaseActivity<IMineView, UserInfoPresenter> implements IMineView {


    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.id_positive)
    ImageView idPositive;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    private File file;
    /**
     * Paths chosen in the selector. The list is cleared on every upload result, error and success,
     * so each pick starts empty.
     */
    List<String> selectImages;
    /**
     * Address of the image to submit. It holds the intent value at first and then the latest
     * uploaded address.
     */
    private String url;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Requested together. lacksPermissions checks this whole set before the selector may open
     * directly.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public int getRootViewId() {
        return R.layout.businesslicense_activity;
    }

    @Override
    public void initUI() {
        // Submit is guarded by StringUtils.isNotEmpty(url), so whether it sends anything depends
        // on this value or a later upload.
        url=getIntent().getStringExtra("url");
        mPermissionsChecker = new PermissionsChecker(context);
        title.setText("更改营业执照");
        black.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        selectImages = new ArrayList<>();
        // Shows the current license image, with empty_photo as the placeholder.
        GlideUtil.into(context, url, idPositive,R.mipmap.empty_photo);

    }

    @Override
    public void showProgress() {
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
        selectImages.clear();
        parentview.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 5001 matches the code passed to requestPermissions in onViewClicked.
            case 5001:
                // The selector opens only when every permission in PERMISSIONS is now held.
                if (grantResults.length > 0 && !mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.showCamera(true);
                    selector.count(1);
                    selector.single();
                    selector.multi();
                    // same request code as the direct selection, handled in onActivityResult
                    selector.start(this, 2);
                } else {
                    ShowToast.showToast(context, "你拒绝了权限");
                }
                break;
        }
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {

    }

    @OnClick({R.id.btnSubmit, R.id.id_positive, R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The already-uploaded address is sent as is, which is why no files are passed to
                // getUpdateInfo.
                if (StringUtils.isNotEmpty(url)) {
                    Map<String, String> map=new HashMap<>();
                    map.put("token",""+SPStorage.getCurrentToken());
                    map.put("businesslicenseimg",url);
                    getPresenter().getUpdateInfo(map,new ArrayList<>());
                    parentview.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.id_positive:
                // When any permission is missing, the selector opens only from
                // onRequestPermissionsResult after the user grants.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 5001);
                } else {
                    // 多选
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.showCamera(true);
                    selector.count(1);
                    selector.single();
                    selector.multi();
                    selector.start(this, 2);
                }

                break;
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI before the selector result is handled
        // here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so nothing is uploaded for them.
        if (data != null) {
            switch (requestCode) {
                case 2:
                    selectImages.clear();
                    // The selector returns the chosen paths under select_result, and they go to
                    // the presenter for upload.
                    selectImages.addAll(data.getStringArrayListExtra("select_result"));
                    getPresenter().getUpImg(selectImages);
                    parentview.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onUpImg(List<String> upIamges) {
        parentview.setVisibility(View.GONE);
        selectImages.clear();
        // A null or empty upload result leaves the previous url and image unchanged.
        if (upIamges != null && upIamges.size() > 0) {
            url=upIamges.get(0);

            GlideUtil.into(context, url, idPositive,R.mipmap.empty_photo);

        }
    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        selectImages.clear();
        ShowToast.showToast(context,"修改成功");
        // Closes the screen right after the success toast.
        finish();
    }
}
