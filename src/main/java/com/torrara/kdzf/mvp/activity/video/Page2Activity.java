/*
 * Plain screen that inflates activity_page2 and binds its one RecyclerView with ButterKnife. The
 * bind call comes after setContentView because the views must exist first. No adapter is attached
 * here.
 */
package com.torrara.kdzf.mvp.activity.video;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrara.kdzf.R;

/**
 * 只有一个列表 rv_page2 的页面（其 Page2Activity_ViewBinding 已提交）
 */
public class Page2Activity extends AppCompatActivity {
    @BindView(R.id.rv_page2)
    RecyclerView rvPage2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page2);
        ButterKnife.bind(this);
    }
}
