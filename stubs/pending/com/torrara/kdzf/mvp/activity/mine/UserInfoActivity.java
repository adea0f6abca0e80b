// Placeholder, on branch issue4 only, for the first-commit class com.torrara.kdzf.mvp.activity.mine.UserInfoActivity (issue 8), which is not yet in
// the build: it lets the home and list screens that start it compile. Delete it when issue 8 is merged.
package com.torrara.kdzf.mvp.activity.mine;

public class UserInfoActivity extends android.app.Activity {
}
