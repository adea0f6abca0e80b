/*
 * Lets the user publish a new property update, or edit one when a HouseDetailBean.DynamicsBean
 * arrives in the intent extra "bean". initUI reads the intent extras, and initData asks the
 * presenter for the type-26 tag list. onAddHouse fills the tag flow layout and, in edit mode,
 * pre-fills the form. The confirm button runs SetData, which checks the form and sends it;
 * onGetAddHouseDyn then shows a toast and closes the screen. The dynamicsBean field decides every
 * create-or-edit branch, and parentview is shown while a request runs and hidden in the callbacks.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseDynamicBean;
import com.torrara.kdzf.mvp.presenter.good.HouseDynamicPresenter;
import com.torrara.kdzf.mvp.view.good.IHouseDymView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发布楼盘动态
 */
public class AddHouseDynActivity extends BaseActivity<IHouseDymView, HouseDynamicPresenter> implements IHouseDymView {
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.dyn_title)
    EditText dynTitle;
    @BindView(R.id.dyn_content)
    EditText dynContent;

    /**
     * Product id from the intent extra "id", default 0; sent as productid on submit.
     */
    private int id = 0;
    /**
     * Non-null only when the caller passes an entry to edit; the screen title, toasts, form
     * pre-fill and the extra id parameter all switch on it.
     */
    private HouseDetailBean.DynamicsBean dynamicsBean;

    @Override
    public int getRootViewId() {
        return R.layout.addhousedyn_activity;
    }

    @Override
    public void initUI() {
        id = getIntent().getIntExtra("id", 0);
        dynamicsBean = (HouseDetailBean.DynamicsBean) getIntent().getSerializableExtra("bean");
        black.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Starts empty so that SetData, if pressed before the tag reply arrives, finds zero tags
        // and asks the user to pick a tag instead of failing.
        houseCharBeanList = new ArrayList<>();
        if (dynamicsBean != null) {
            title.setText("编辑楼盘动态");
        } else {
            title.setText("上传楼盘动态");
        }
        Map<String, String> map = new HashMap<>();
        // Type "26" selects the tag set to fetch; the reply arrives in onAddHouse.
        map.put("type", "26");
        parentview.setVisibility(View.VISIBLE);
        getPresenter().getHouseChar(map);
    }

    @Override
    @NonNull
    public HouseDynamicPresenter createPresenter() {
        return new HouseDynamicPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Hides the overlay so the form can be used again, then hands the error message to
        // tokenit.
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    public void onGetHouseDyn(HouseDynamicBean houseDynamicBean) {

    }

    @Override
    public void onGetAddHouseDyn() {
        parentview.setVisibility(View.GONE);
        // The same callback serves create and edit; only the toast text differs.
        if (dynamicsBean != null) {
            toast("修改成功");
        } else {
            toast("发布成功");
        }
        finish();
    }

    /**
     * Stays null until a non-null tag list arrives, which is why the preselection below checks it.
     */
    TagAdapter tagAdapter;
    /**
     * Kept in the same order as the tag views, so a selected position in idFlowlayout indexes
     * straight into this list.
     */
    List<HouseCharBean> houseCharBeanList;

    @Override
    public void onAddHouse(List<HouseCharBean> houseCharBeans) {
        parentview.setVisibility(View.GONE);
        List<String> list = new ArrayList<>();
        if (houseCharBeans != null) {
            int p = houseCharBeans.size();
            for (int i = 0; i < p; i++) {
                list.add(houseCharBeans.get(i).getTag());
            }
            // Kept so SetData can turn selected positions back into tag text.
            houseCharBeanList = houseCharBeans;
            final LayoutInflater mInflater = LayoutInflater.from(this);
            tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                            idFlowlayout, false);
                    tv.setText(tag);
                    return tv;
                }
            };
            idFlowlayout.setAdapter(tagAdapter);
        }
        // Defaults to 0, so the first tag is preselected in create mode and also when no tag
        // matches the saved subtitle.
        int potion = 0;
        if (dynamicsBean != null) {
            dynTitle.setText(dynamicsBean.getTitle());
            dynContent.setText(dynamicsBean.getContent());

            // Moves the cursor to the end of the pre-filled text.
            dynTitle.setSelection(dynTitle.getText().length());
            dynContent.setSelection(dynContent.getText().length());

            int p = list.size();
            for (int i = 0; i < p; i++) {
                // Exact text match against the stored subtitle; the loop never breaks, so if
                // several tags match, the last one wins.
                if (list.get(i).equals(dynamicsBean.getSubtitle())) {
                    potion = i;
                }
            }
        }
        if (tagAdapter != null) {
            tagAdapter.setSelectedList(potion);
        }
    }

    private void SetData() {
        // Walks list positions in ascending order and appends the text of each selected tag with
        // no separator. For example, tags [A, B, C] with selection {2, 0} give "AC", whatever
        // order the set iterates in.
        Set<Integer> selectedIndexes = idFlowlayout.getSelectedList();
        StringBuffer tagBuilder = new StringBuffer();
        int p = houseCharBeanList.size();
        for (int i = 0; i < p; i++) {
            for (Integer j : selectedIndexes) {
                if (j == i) {
                    tagBuilder.append(houseCharBeanList.get(i).getTag());
                }
            }
        }
        // Checks run in the order tag, title, content; only the first missing item is toasted, and
        // nothing is sent.
        if (!StringUtils.isNotEmpty(tagBuilder.toString())) {
            toast("请选择标签");
        } else if (!StringUtils.isNotEmpty(dynTitle.getText())) {
            toast("请填写标题");
        } else if (!StringUtils.isNotEmpty(dynContent.getText())) {
            toast("请填写内容");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", "" + SPStorage.getCurrentToken());
            map.put("title", dynTitle.getText().toString());
            map.put("content", dynContent.getText().toString());
            map.put("subtitle", tagBuilder.toString());
            map.put("productid", "" + id);
            // The extra id is what marks the request as an edit of an existing entry rather than a
            // new one.
            if (dynamicsBean != null) {
                map.put("id", "" + dynamicsBean.getId());
            }
            getPresenter().getAddHouseDyn(map);
            // Shows the overlay after the request is issued; onGetAddHouseDyn or onError hides it.
            parentview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler against the activity's content
        // view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.black, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                SetData();
                break;
            case R.id.black:
                finish();
                break;
        }
    }
}
