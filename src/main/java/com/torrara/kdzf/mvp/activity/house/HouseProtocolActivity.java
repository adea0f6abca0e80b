/*
 * Standalone protocol page built on AppCompatActivity directly rather than the app's base
 * activity. It sets the title from the title extra, loads the url extra into the WebView and
 * closes when the back button is tapped.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrara.kdzf.R;

/**
 * 功能描述：协议页（网页），Bundle 传入 url、title
 */
public class HouseProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.houseprotocol_activity);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.web)).loadUrl(getIntent().getStringExtra("url"));
    }
}
