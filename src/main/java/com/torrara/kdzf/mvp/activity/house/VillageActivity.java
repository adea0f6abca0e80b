/*
 * Lets the user look up a place by typing and returns the chosen one to the calling screen. Each
 * text change sends an asynchronous AMap input-tips query limited to the city "上海". Replies that
 * no longer match the current text are dropped, and the rest replace the list. Tapping a tip that
 * has coordinates sets result code 1 with its name, address and "latitude,longitude", then closes.
 * The screen reuses the search_activity layout, binding only its back button, input and list.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.adapter.house.VillageAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;
import com.torrara.kdzf.mvp.view.mine.ILoginView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class VillageActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.con_edit)
    EditText conEdit;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    VillageAdapter villageAdapter;
    @Override
    public int getRootViewId() {
        return R.layout.search_activity;
    }

    @Override
    public void initUI() {
        goodsRv.setLayoutManager(new LinearLayoutManager(context));

        villageAdapter = new VillageAdapter(context);
        goodsRv.setAdapter(villageAdapter);

        villageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tip without a point cannot supply coordinates, so tapping it does nothing.
                if(villageAdapter.getItem(position).getPoint()==null){
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("name",villageAdapter.getItem(position).getName());
                intent.putExtra("district",villageAdapter.getItem(position).getAddress());
                // The "address" extra holds coordinates, not a street address: a point at latitude
                // 31.2 and longitude 121.5 gives "31.2,121.5". The tip's address goes into
                // "district" instead.
                intent.putExtra("address",villageAdapter.getItem(position).getPoint().getLatitude()+","+villageAdapter.getItem(position).getPoint().getLongitude());
                // The caller receives result code 1 rather than RESULT_OK (-1), so it must check
                // for 1 to read these extras.
                setResult(1,intent);
                finish();

            }
        });


        conEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text starts a new query, while cleared text empties the list at once
                // without querying.
                if(s.toString()!=null&&!s.toString().equals("")){
                    final String keyword = s.toString();
                    InputtipsQuery inputquery = new InputtipsQuery(s.toString(), "上海");
                    // setCityLimit(true) keeps tips inside the given city instead of only
                    // favouring it.
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(VillageActivity.this, inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int i) {
                            // keyword is captured per query. A reply for "ab" that arrives after
                            // the text has become "abc" is ignored, so only the reply matching the
                            // current text fills the list, whatever order the replies arrive in.
                            if(!keyword.equals(conEdit.getText().toString())){
                                return;
                            }
                            villageAdapter.clear();
                            villageAdapter.addAll(list);
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }else{
                    villageAdapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    public void onGetLogin(UserInfoBean userInfo) {

    }

    @Override
    public void onGetCode(String code) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//进行绑定
    }


    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }
}
