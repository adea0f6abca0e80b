// Placeholder, on branch issue6 only, for the first-commit class com.torrara.kdzf.mvp.activity.house.AddNewspaperActivity (issue 7), which is not yet in
// the build: it lets the detail screens that start it compile. Delete it when issue 7's is merged.
package com.torrara.kdzf.mvp.activity.house;

public class AddNewspaperActivity extends android.app.Activity {
}
