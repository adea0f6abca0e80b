// Placeholder, on branch issue6 only, for the first-commit class com.torrara.kdzf.mvp.activity.mine.MyShopActivity (issue 8), which is not yet in
// the build: it lets the detail screens that start it compile. Delete it when issue 8's is merged.
package com.torrara.kdzf.mvp.activity.mine;

public class MyShopActivity extends android.app.Activity {
}
