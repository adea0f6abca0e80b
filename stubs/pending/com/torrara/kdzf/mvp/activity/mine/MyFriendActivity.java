// Placeholder, on branch issue8 only, for the first-commit class com.torrara.kdzf.mvp.activity.mine.MyFriendActivity, which is not
// yet in the build (it waits for issue 9's social screens it starts): it lets MineFragment compile. Delete it when
// MyFriendActivity.java comes out of build/excluded.txt.
package com.torrara.kdzf.mvp.activity.mine;

public class MyFriendActivity extends android.app.Activity {
}
