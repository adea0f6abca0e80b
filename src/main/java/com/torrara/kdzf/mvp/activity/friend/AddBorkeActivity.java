/*
 * Form screen that publishes a post with up to nine images, in a mode chosen by the "type" intent
 * extra. With 55 it shows a title field and tip-off hints; with any other value it shows three
 * category buttons that set type to 57, 58 or 59. Images are picked with MultiImageSelector once
 * runtime permissions are granted, and their paths are kept in mString, which is mirrored into the
 * three-column grid whose footer tile adds images and hides at nine. The publish button sends the
 * token, content, optional title and type as categoryid, together with mString, to the presenter,
 * and shows parentview as a busy overlay until onGetSuccess or onError hides it.
 */
package com.torrara.kdzf.mvp.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AddBorkeActivity extends BaseActivity<IAddFriendView, AddFriendPresenter> implements IAddFriendView, ImgMoreAdapter.CheckInterface {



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
    TextView friend_price;
    @BindView(R.id.lin_img)
    MyEasyRecyclerView linImg;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    @BindView(R.id.broke_tv)
    TextView broke_tv;

    /**
     * Starts as the intent extra and is overwritten by the category buttons; it is sent as
     * categoryid on publish.
     */
    private int type=0;
    /**
     * Local paths of the chosen images; this list is the source of truth that the adapter is
     * rebuilt from and that is uploaded on publish.
     */
    private ArrayList<String> mString;
    private ImgMoreAdapter imgListAdapter;
    /**
     * Footer "add" tile; it is assigned in the footer's onCreateView, so it stays null until the
     * grid has created the footer.
     */
    private ImageView devi_img;

    @BindView(R.id.line_agent)
    LinearLayout line_agent;

    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.developers)
    TextView developers;
    @BindView(R.id.agent)
    TextView agent;
    @BindView(R.id.general_agent)
    TextView generalAgent;


    @Override
    public int getRootViewId() {
        return R.layout.addfriend_activity;
    }

    @Override
    public void initUI() {
        // A missing extra gives 0, which falls into the recruitment branch below.
        type = getIntent().getIntExtra("type", 0);

        if (type==55){
            friendTitle.setVisibility(View.VISIBLE);
            friendTitle.setHint("请输入您的标题");
            friendContent.setHint("请输入您要爆料的内容");
            contract.setVisibility(View.GONE);
            linImg.setVisibility(View.VISIBLE);
            broke_tv.setVisibility(View.VISIBLE);
        }else {
            line_agent.setVisibility(View.VISIBLE);
            friendContent.setHint("请输入您的招聘信息");
            friendTitle.setVisibility(View.GONE);
            contract.setVisibility(View.GONE);
            linImg.setVisibility(View.VISIBLE);
            broke_tv.setVisibility(View.VISIBLE);
            broke_tv.setText("友情提示：可在其中加入薪资、要求、福利、公司等相关职位信息");

        }

        friend_price.setVisibility(View.GONE);
        mString = new ArrayList<>();


        black.setVisibility(View.VISIBLE);
        // Three columns, with vertical scrolling turned off so the grid does not scroll on its own
        // inside the page.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linImg.setLayoutManager(linearLayoutManager);


        imgListAdapter = new ImgMoreAdapter(this);

        // Registers this activity as the adapter's CheckInterface so that removing an item calls
        // checkGroup with its position.
        imgListAdapter.SetCheck(this);
        linImg.setAdapter(imgListAdapter);

        // The footer is placed after all images, so the add tile always sits at the end of the
        // grid.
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
        // Permissions are requested on every tap. The selector starts only when all three are
        // granted; otherwise the denied list is shown in a toast.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {


                            // 启动多图选择 添加
                            MultiImageSelector selector = MultiImageSelector.create();
                            selector.showCamera(true);
                            // The limit of 9 matches the count at which onActivityResult hides the
                            // add tile.
                            selector.count(9);

                            // Passing the current paths makes them preselected, so the result
                            // holds the full new selection rather than only the additions.
                            selector.origin(mString);
                            selector.single();
                            selector.multi();
                            // Request code 0 routes the result to case 0 in onActivityResult.
                            selector.start(AddBorkeActivity.this, 0);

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




    @NonNull
    @Override
    public AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(getApp());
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
        // On success the overlay is hidden, a "published" toast is shown and the screen closes.
        parentview.setVisibility(View.GONE);
        toast("发布成功");
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as from a cancelled pick, returns early and leaves mString and the
        // grid unchanged.
        if (null == data) {

            return;
        }

        if (resultCode == RESULT_OK) {

            switch (requestCode) {


                // The selector returns the whole selection, so the list is replaced rather than
                // extended. Three kept images plus two new picks come back as five paths.
                case 0:
                    if (mString != null) {

                        mString.clear();
                    }

                    mString.addAll(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));


                      imgListAdapter.clear();
                      imgListAdapter.addAll(mString);
                        // The selector caps picks at 9, so the add tile is hidden exactly when the
                        // grid is full.
                        if (imgListAdapter.getCount() ==9){
                            devi_img.setVisibility(View.GONE);
                        }



                    break;

                // Result of the file pick started by the contract button. UriUtils resolves the
                // content Uri to a path, and that single path replaces every image path in
                // mString.
                case 5001:
                    Uri uri = data.getData();

                    String path = UriUtils.getPath(this, uri);

                    mString.clear();
                    mString.add(path);

                    break;




            }


        }
    }

    @OnClick({R.id.tv_right,R.id.developers,R.id.agent,R.id.general_agent,R.id.contract,R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The three category buttons act as one radio group: the tapped one gets white text
            // and the confirm background, and the other two are reset. The tapped button also sets
            // type, which is sent as categoryid.
            case R.id.developers:
                type=57;
                developers.setTextColor(context.getResources().getColor(R.color.white));
                agent.setTextColor(context.getResources().getColor(R.color.theme_color));
                generalAgent.setTextColor(context.getResources().getColor(R.color.theme_color));


                developers.setBackgroundResource(R.drawable.bg_button_confirm);
                agent.setBackgroundResource(R.drawable.bg_button_normal);
                generalAgent.setBackgroundResource(R.drawable.bg_button_normal);

                break;
            case R.id.agent:
                type=58;
                generalAgent.setTextColor(context.getResources().getColor(R.color.theme_color));
                agent.setTextColor(context.getResources().getColor(R.color.white));
                developers.setTextColor(context.getResources().getColor(R.color.theme_color));
                agent.setBackgroundResource(R.drawable.bg_button_confirm);
                developers.setBackgroundResource(R.drawable.bg_button_normal);
                generalAgent.setBackgroundResource(R.drawable.bg_button_normal);

                break;
            case R.id.general_agent:
                type=59;
                agent.setTextColor(context.getResources().getColor(R.color.theme_color));
                generalAgent.setTextColor(context.getResources().getColor(R.color.white));
                developers.setTextColor(context.getResources().getColor(R.color.theme_color));
                generalAgent.setBackgroundResource(R.drawable.bg_button_confirm);
                developers.setBackgroundResource(R.drawable.bg_button_normal);
                agent.setBackgroundResource(R.drawable.bg_button_normal);
                break;

            case R.id.contract:
                Intent intent = new Intent();
                // The result comes back under request code 5001 and is handled by that case in
                // onActivityResult.
                intent.setType("pdf*//*");
                        /* 使用Intent.ACTION_GET_CONTENT这个Action */
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 5001);

                break;
            case R.id.black:
                finish();
                break;
            case R.id.tv_right:
                SetData();
                break;
            default:
                break;
        }
    }

    private void SetData() {


        Map<String, String> map = new HashMap<>();
        // Appending "" turns the stored token into a string for the map.
        map.put("token", SPStorage.getCurrentToken() + "");
        map.put("content", friendContent.getText().toString());
        // The title is sent only when it is non-empty; in recruitment mode the field is hidden, so
        // it is normally left out.
        if (StringUtils.isNotEmpty(friendTitle.getText().toString())) {
            map.put("title", friendTitle.getText().toString());
        }
        // 55 in tip-off mode, 57 to 59 after a category tap, or otherwise the value from the
        // intent.
        map.put("categoryid", type+ "");

        // The overlay is shown right after the request is handed off, and only onGetSuccess or
        // onError hides it again.
        getPresenter().getAddBroke(map, mString);
        parentview.setVisibility(View.VISIBLE);

    }

    /**
     * Removes the tapped position when it is in range, then rebuilds the adapter from mString. If
     * the count drops below 9, the add tile is shown again; deleting one of nine images leaves
     * eight and brings the tile back.
     */
    @Override
    public void checkGroup(int potion) {
        if (mString.size()>potion ){
            mString.remove(potion);
        }


        imgListAdapter.clear();
        imgListAdapter.addAll(mString);
        if (imgListAdapter.getCount()<9){
            devi_img.setVisibility(View.VISIBLE);
        }
    }
}
