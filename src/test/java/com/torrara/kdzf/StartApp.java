/*
 * Walks the app from the splash screen by repeatedly building whichever activity the current one
 * started, stopping when none is started. On each pass it lets the main looper run delayed work,
 * renders the decor view into a bitmap, and writes it as a numbered PNG. It then prints the
 * visible texts gathered by a recursive walk of the view tree.
 */
package com.torrara.kdzf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): MyApplication, then the launcher SpalshActivity, in Robolectric against the
 * backend stand-in; follows each activity that starts, saves a PNG of each screen in target/screens and
 * prints its class and texts. Not part of the test suite (its name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        // The mkdirs result is ignored; a directory left from an earlier run is reused.
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // The counter prefixes file names, so screens sort in visit order, e.g.
        // 1-SpalshActivity.png, then 2-LoginActivity.png.
        for (int screen = 1; activity != null; screen++) {
            // Four seconds covers the 3 s delay the splash needs before opening the next screen,
            // as StartJobsTest shows.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(4));
            View root = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a zero width or height, so the decor view must already
            // be laid out, which the native graphics mode provides.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            // Each collected text starts with a newline and indent, so the texts print as lines
            // under the class header.
            System.out.println("== " + activity.getClass().getName() + " (" + png + ")" + texts);
            Intent next = nextStarted(activity);
            // A started class that is not an Activity makes asSubclass throw; a null intent ends
            // the loop.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so an empty phone box prints its placeholder.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.append("\n  ").append(text);
            }
        }
        // Only containers are descended; a TextView is a leaf here.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
