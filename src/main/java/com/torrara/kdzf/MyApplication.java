/*
 * Process-wide setup that runs when the app starts. It publishes the application context, a
 * private preferences file named kdzf and the screen size in pixels through static fields. It also
 * builds the one AppComponent network holder that getAppCommponent returns.
 */
package com.torrara.kdzf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.torrara.kdzf.http.exception.AppComponent;

public class MyApplication extends Application {

    public static SharedPreferences preferences;
    public static Context context;
    public static int heigh;
    public static int width;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        preferences = getSharedPreferences("kdzf", MODE_PRIVATE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        heigh = metrics.heightPixels;
        appComponent = new AppComponent();
    }

    public AppComponent getAppCommponent() {
        return appComponent;
    }
}
