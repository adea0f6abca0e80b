// Placeholder, on branch issue4 only, for the first-commit class com.torrara.kdzf.mvp.activity.video.VideoPageActivity (issue 9), which is not yet in
// the build: it lets the home and list screens that start it compile. Delete it when issue 9 is merged.
package com.torrara.kdzf.mvp.activity.video;

public class VideoPageActivity extends android.app.Activity {
}
