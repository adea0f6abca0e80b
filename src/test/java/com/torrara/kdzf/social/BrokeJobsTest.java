/*
 * Exercises tip-off posts under Robolectric: the detail screen with its comments and likes, and
 * publishing from the add screen. On the add screen, the type extra decides both the form and the
 * category the post is filed under. Results are checked on screen and through the backend's
 * listing for the category.
 */
package com.torrara.kdzf.social;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.friend.AddBorkeActivity;
import com.torrara.kdzf.mvp.activity.friend.BrokeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrokeJobsTest extends SocialTest {

    @Test
    public void tipOffDetailTakesACommentAndALike() throws Exception {
        login("13800000002");
        // Stopping at create() leaves the remaining lifecycle steps for later, so the header row
        // can be fetched first.
        ActivityController<BrokeDetailActivity> controller = Robolectric.buildActivity(BrokeDetailActivity.class, new Intent().putExtra("id", 620)).create();
        BrokeDetailActivity detail = controller.get();
        View root = detail.getWindow().getDecorView();
        row(root, R.id.goods_rv, 0); // on a device the header is laid out in the first frame, long before a reply
        controller.start().postCreate(null).resume().visible();
        await(() -> "城南路口施工封路".equals(((TextView) root.findViewById(R.id.dynamic_title)).getText().toString())
                && adapter(root, R.id.goods_rv).getCount() == 1);

        click(detail, R.id.comment_tv);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_edit)).setText("绕行哪条路？");
        // The comment dialog is the latest dialog. Its button sends the text, and a successful
        // reply adds a row to the list.
        tap(input.findViewById(R.id.comment_btn));
        await(() -> adapter(root, R.id.goods_rv).getCount() == 2);
        assertEquals("添加评论成功", ShadowToast.getTextOfLatestToast());

        // a comment's like first: the post's own like still counts on the post
        tap(row(root, R.id.goods_rv, 1).findViewById(R.id.like_count));
        await(() -> detail.findViewById(R.id.parentview).getVisibility() == View.GONE);
        TextView likes = root.findViewById(R.id.like_count);
        // The post starts with no likes. One tap raises it to 1, and the category listing then
        // reports likecount 1.
        assertEquals("0", likes.getText().toString());
        tap(likes);
        await(() -> "1".equals(likes.getText().toString()));
        assertTrue(api("content/findBaoliaoAll", "{\"categoryid\":\"55\"}").contains("\"likecount\":1"));
    }

    @Test
    public void tipOffIsPublishedWithItsTitleAndRecruitmentWithItsCategory() throws Exception {
        login("13800000003");
        // Type 55 shows the title field and files the post under category 55.
        AddBorkeActivity tipOff = Robolectric.buildActivity(AddBorkeActivity.class, new Intent().putExtra("type", 55)).setup().get();
        ((EditText) tipOff.findViewById(R.id.friend_title)).setText("东门菜场搬迁");
        ((EditText) tipOff.findViewById(R.id.friend_content)).setText("下月起搬到新址。");
        click(tipOff, R.id.tv_right);
        // Publishing closes the screen with a success toast.
        await(tipOff::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(api("content/findBaoliaoAll", "{\"categoryid\":\"55\"}").contains("东门菜场搬迁"));

        AddBorkeActivity job = Robolectric.buildActivity(AddBorkeActivity.class, new Intent().putExtra("type", 57)).setup().get();
        // Type 57 hides the title field. After agent is tapped, the post is found under category
        // 58 rather than 57.
        assertEquals(View.GONE, job.findViewById(R.id.friend_title).getVisibility());
        click(job, R.id.agent);
        ((EditText) job.findViewById(R.id.friend_content)).setText("招聘渠道经理一名");
        click(job, R.id.tv_right);
        await(job::isFinishing);
        assertTrue(api("content/findBaoliaoAll", "{\"categoryid\":\"58\"}").contains("招聘渠道经理一名"));
    }
}
