// Placeholder, on branch issue4 only, for the first-commit class com.torrara.kdzf.mvp.activity.house.AddShopHouseDetailActivity (issue 7), which is not yet in
// the build: it lets the home and list screens that start it compile. Delete it when issue 7 is merged.
package com.torrara.kdzf.mvp.activity.house;

public class AddShopHouseDetailActivity extends android.app.Activity {
}
