/*
 * Checks a listing's comment list and comment-writing screens against the backend, using the
 * login, open, post, started and text helpers from DetailsJobsTest. The first test reads the score
 * and the first row while logged out. There the write button opens the writer and replying leads
 * to login. It then logs in to like the first comment, reply to it, and see both kept after the
 * reload. The second test writes a rated comment with one photo and reads it back through the
 * comments endpoint. It then downloads the uploaded image to show it was stored.
 */
package com.torrara.kdzf.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.house.CommentActivity;
import com.torrara.kdzf.mvp.activity.house.HouseCommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static com.torrara.kdzf.details.DetailsJobsTest.login;
import static com.torrara.kdzf.details.DetailsJobsTest.open;
import static com.torrara.kdzf.details.DetailsJobsTest.post;
import static com.torrara.kdzf.details.DetailsJobsTest.started;
import static com.torrara.kdzf.details.DetailsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentJobsTest extends AppTest {

    /** The first row's view with the given id in the comment list. */
    static View row(Activity a, int id) {
        return a.findViewById(R.id.goods_rv).findViewById(id);
    }

    @Test
    public void commentsShowTheScoreAndTakeRepliesAndLikes() throws Exception {
        final CommentActivity a = open(CommentActivity.class, 300);
        await(() -> "4.5分".equals(text(a, R.id.house_sorce)));
        assertEquals("位置不错，交通方便", ((android.widget.TextView) row(a, R.id.content)).getText().toString());
        // Even while logged out, the write button opens HouseCommentActivity for the same listing;
        // only the reply button sends the member to login.
        click(a, R.id.tv_right);
        Intent write = nextStarted(a);
        assertEquals(HouseCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(300, write.getIntExtra("id", 0));
        click(a, R.id.comment_btn);
        assertEquals(LoginActivity.class.getName(), started(a));

        login("13900000602");
        final CommentActivity b = open(CommentActivity.class, 300);
        // Waits for the first row to exist and show zero likes before touching it.
        await(() -> row(b, R.id.like_count) != null && "0".equals(((android.widget.TextView) row(b, R.id.like_count)).getText().toString()));
        Thread.sleep(1000); // the like waits out TimeUtil.isFastClick's second
        row(b, R.id.like_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The like count is checked right after idling the main looper, with no await.
        assertEquals("1", ((android.widget.TextView) row(b, R.id.like_count)).getText().toString());
        row(b, R.id.comment_count).performClick();
        // Tapping the reply count shows the reply bar, line.
        assertEquals(View.VISIBLE, b.findViewById(R.id.line).getVisibility());
        click(b, R.id.comment_btn);
        // An empty reply is refused with a toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) b.findViewById(R.id.comment_edit)).setText("周末去看看");
        click(b, R.id.comment_btn);
        await(() -> "添加评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // the reloaded list keeps the like and shows the new reply
        await(() -> "2".equals(((android.widget.TextView) row(b, R.id.comment_count)).getText().toString()));
        assertEquals("1", ((android.widget.TextView) row(b, R.id.like_count)).getText().toString());
    }

    @Test
    public void writesARatedCommentWithAPhoto() throws Exception {
        login("13900000603");
        final HouseCommentActivity a = open(HouseCommentActivity.class, 303);
        click(a, R.id.tv_right);
        // Submitting the empty form leaves parentview hidden.
        assertEquals(View.GONE, a.findViewById(R.id.parentview).getVisibility());

        File photo = File.createTempFile("room", ".png");
        // An 8 by 8 PNG of zeroed, black pixels is written to a temp file as the picked photo.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        Intent result = new Intent().putStringArrayListExtra("select_result", picked);
        // The picker's result is fed straight to onActivityResult with request code 0 and the
        // select_result path list.
        a.onActivityResult(0, Activity.RESULT_OK, result);
        android.support.v7.widget.RecyclerView images = a.findViewById(R.id.lin_img);
        await(() -> images.findViewById(R.id.delete) != null);
        images.findViewById(R.id.delete).performClick();
        assertEquals(1, images.getAdapter().getItemCount()); // only the add tile remains
        // The same photo is added again, so the comment goes out with one picture.
        a.onActivityResult(0, Activity.RESULT_OK, result);

        ((android.widget.RatingBar) a.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) a.findViewById(R.id.comment_edit)).setText("交通方便，房东好沟通");
        click(a, R.id.tv_right);
        await(a::isFinishing);
        assertEquals("添加评论成功", ShadowToast.getTextOfLatestToast());

        // Reads page 1 of listing 303's comments; the test takes index 0 to be the comment just
        // written.
        JsonArray comments = post("comments/kdFindMoreComments", "{\"productid\":\"303\",\"currentPage\":\"1\"}")
                .getAsJsonObject("data").getAsJsonArray("data");
        JsonObject mine = comments.get(0).getAsJsonObject();
        assertEquals("交通方便，房东好沟通", mine.get("comments").getAsString());
        assertEquals(4.0, mine.get("score").getAsDouble(), 0);
        String url = mine.get("images").getAsString();
        // images holds the upload URL, and the content at that URL must be non-empty.
        assertTrue(url.startsWith("http://files.example/upload/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
