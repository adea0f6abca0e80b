// Placeholder, on branch issue6 only, for the first-commit class com.torrara.kdzf.mvp.activity.news.NewsActivity (issue 9), which is not yet in
// the build: it lets the detail screens that start it compile. Delete it when issue 9's is merged.
package com.torrara.kdzf.mvp.activity.news;

public class NewsActivity extends android.app.Activity {
}
