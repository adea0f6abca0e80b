/*
 * Robolectric tests of publishing a post through AddFriendActivity. form() opens the form with the
 * dialog's type and taps its add tile, which starts the media picker for a result. pick() answers
 * that request with RESULT_OK and the given Intent, and publish() enters the text, clicks send,
 * and waits for the form to finish with a success toast. So each test calls form, then pick, then
 * publish in that order. The posts are checked afterwards in the member's feed or through a direct
 * API call. A last test checks that a broker's choice of video is refused in AddFriendDDialog.
 */
package com.torrara.kdzf.social;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.AddFriendDDialog;
import com.torrara.kdzf.mvp.activity.friend.AddFriendActivity;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.frament.friend.FriendSpeakFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishJobsTest extends SocialTest {

    /**
     * Each call uses a fresh temp directory, so equal names never clash. The file holds the name's
     * bytes, and setLength then extends or cuts it to size without writing that many bytes here.
     */
    private static File file(String name, long size) throws Exception {
        File file = new File(Files.createTempDirectory("social").toFile(), name);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.write(name.getBytes());
            f.setLength(size);
        }
        return file;
    }

    /** Opens the form as FriendFrament does with the dialog's choice, and taps its add tile. */
    private static AddFriendActivity form(int type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // type is the dialog's choice; these tests use 0 for an image post and 1 for a video post.
        AddFriendActivity form = Robolectric.buildActivity(AddFriendActivity.class, new Intent().putExtra("type", type)).setup().get();
        // Row 0 of lin_img is the add tile. Tapping it should start the picker for a result, which
        // pick() then answers.
        tap(row(form.getWindow().getDecorView(), R.id.lin_img, 0));
        return form;
    }

    private static void pick(Activity form, Intent result) {
        // The next recorded activity-for-result is taken off the shadow's list. So each pick()
        // needs its own preceding tap on the add tile; with none, picker is null and the next line
        // throws.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // receiveResult looks up the request code that was stored with this intent, so the form's
        // onActivityResult sees the code it asked with.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    private static void publish(AddFriendActivity form, String content) throws Exception {
        ((EditText) form.findViewById(R.id.friend_content)).setText(content);
        click(form, R.id.tv_right);
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagePostNeedsContentAndShowsInTheFeed() throws Exception {
        login("13800000003");
        AddFriendActivity form = form(0);
        ArrayList<String> images = new ArrayList<>();
        images.add(file("a.png", 64).getPath());
        images.add(file("b.jpg", 64).getPath());
        pick(form, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, images));
        assertEquals(2, adapter(form.getWindow().getDecorView(), R.id.lin_img).getCount());

        // Sending with no text must stop at the empty-content toast. The same form, images still
        // picked, is then published with text.
        click(form, R.id.tv_right);
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        publish(form, "开盘首日实拍");

        // The member's feed is hosted in a fresh MainActivity. Its first item should be the post
        // just made, with its text and img2 set.
        View feed = host(FriendSpeakFrament.newInstance(SPStorage.getCurrentID())).getView();
        await(() -> adapter(feed, R.id.easy_dynamic).getCount() > 0);
        HomeBean.DynamicVideosBean post = (HomeBean.DynamicVideosBean) adapter(feed, R.id.easy_dynamic).getItem(0);
        assertEquals("开盘首日实拍", post.getContent());
        assertNotNull(post.getImg2());
    }

    @Test
    public void videoOverTheLimitIsRefusedAndAVideoPostIsAVideo() throws Exception {
        login("13800000004");
        AddFriendActivity form = form(1);
        // 104857601 is one byte over 100 × 1024 × 1024 = 104857600, the smallest size the 100M
        // limit should refuse.
        pick(form, new Intent().setData(Uri.fromFile(file("big.mp4", 104857601))));
        assertEquals("上传视频不能大于100M", ShadowToast.getTextOfLatestToast());
        // getCount is 0 while row 0 can still be tapped next, so the add tile is not one of the
        // adapter's items.
        assertEquals(0, adapter(form.getWindow().getDecorView(), R.id.lin_img).getCount());

        // The refused pick used up the earlier request, so the tile is tapped again to start a new
        // one.
        tap(row(form.getWindow().getDecorView(), R.id.lin_img, 0));
        pick(form, new Intent().setData(Uri.fromFile(file("walk.mp4", 2048))));
        assertEquals(1, adapter(form.getWindow().getDecorView(), R.id.lin_img).getCount());
        publish(form, "样板间走一圈");

        // No screen here shows the video, so the member's kdfindAll reply for type 2 is read
        // directly. The full reply doubles as the failure message.
        String videos = api("weibo/kdfindAll", "{\"type\":\"2\",\"memberid\":\"" + SPStorage.getCurrentID() + "\"}");
        assertTrue(videos, videos.contains("样板间走一圈") && videos.contains("walk.mp4"));
    }

    @Test
    public void brokersMayNotPostVideos() throws Exception {
        login("13800000002");
        // A one-element array lets the lambda record the listener's choice. If it stays -1, the
        // dialog never passed a choice on.
        final int[] chosen = {-1};
        AddFriendDDialog dialog = new AddFriendDDialog(Robolectric.buildActivity(Activity.class).setup().get(), i -> chosen[0] = i);
        dialog.show();
        tap(dialog.findViewById(R.id.line_video));
        assertEquals("无此权限", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, chosen[0]);
    }
}
