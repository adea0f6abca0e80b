// Placeholder, on branch issue10 only, for the first-commit class com.torrara.kdzf.mvp.activity.mine.MyShopActivity (issue 8), which is not yet in
// the build: it lets VideoFragment compile. Delete it when issue 8's MyShopActivity is merged.
package com.torrara.kdzf.mvp.activity.mine;

public class MyShopActivity extends android.app.Activity {
}
