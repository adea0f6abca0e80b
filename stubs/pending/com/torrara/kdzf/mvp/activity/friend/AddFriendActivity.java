// Placeholder, on branch issue10 only, for the first-commit class com.torrara.kdzf.mvp.activity.friend.AddFriendActivity (issue 9), which is not yet in
// the build: it lets VideoFragment compile. Delete it when issue 9's AddFriendActivity is merged.
package com.torrara.kdzf.mvp.activity.friend;

public class AddFriendActivity extends android.app.Activity {
}
