// Placeholder, on branch issue10 only, for the first-commit class com.torrara.kdzf.dialog.VideoDialog (issue 9), which is not yet in
// the build: it lets VideoFragment compile. Delete it when issue 9's VideoDialog is merged.
package com.torrara.kdzf.dialog;

public class VideoDialog extends android.app.DialogFragment {
}
