// Placeholder, on branch issue4 only, for the first-commit class com.torrara.kdzf.mvp.activity.house.HouseLoanActivity (issue 6), which is not yet in
// the build: it lets the home and list screens that start it compile. Delete it when issue 6 is merged.
package com.torrara.kdzf.mvp.activity.house;

public class HouseLoanActivity extends android.app.Activity {
}
