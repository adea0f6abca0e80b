/*
 * Tests the post feed and post detail under Robolectric. It covers the feed hosted in a fragment,
 * opening a post and its pictures, commenting, replying and liking on the detail screen, and
 * deleting one's own post. Rows are found by post id through position, so the checks do not depend
 * on feed order. Dialogs are driven through the latest one shown.
 */
package com.torrara.kdzf.social;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.friend.FriendDetailActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.frament.friend.FriendSpeakFrament;
import com.torrara.kdzf.view.MultiImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class FriendJobsTest extends SocialTest {

    /** The list position of the post id. */
    private static int position(View feed, int id) {
        // Precondition: the id must be in the feed. The loop has no bound of its own and ends only
        // at a match.
        for (int i = 0; ; i++) {
            if (((HomeBean.DynamicVideosBean) adapter(feed, R.id.easy_dynamic).getItem(i)).getId() == id) {
                return i;
            }
        }
    }

    @Test
    public void feedListsImagePostsOpensADetailAndAPicture() throws Exception {
        login("13800000002");
        // With argument 0 the feed lists at least three posts. With the current member's id, as
        // below, it lists two.
        FriendSpeakFrament speak = host(FriendSpeakFrament.newInstance(0));
        View feed = speak.getView();
        await(() -> adapter(feed, R.id.easy_dynamic).getCount() >= 3);
        assertEquals("代理商", ((TextView) row(feed, R.id.easy_dynamic, position(feed, 602)).findViewById(R.id.dynamic_status)).getText().toString());

        // Tapping a row opens the detail with the post id as the id extra.
        tap(row(feed, R.id.easy_dynamic, position(feed, 600)));
        Intent detail = nextStarted(speak.getActivity());
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(600, detail.getIntExtra("id", 0));

        // Tapping the second picture, child 1, opens the viewer at position 1 with both of the
        // post's pictures.
        tap(((MultiImageView) row(feed, R.id.easy_dynamic, position(feed, 600)).findViewById(R.id.dynamic_listimg)).getChildAt(1));
        Intent picture = nextStarted(speak.getActivity());
        assertEquals(ShowPictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(1, picture.getIntExtra("position", 0));
        assertEquals(2, ((List<?>) picture.getSerializableExtra("imagelist")).size());
    }

    private static void send(String text) {
        // Fills and sends the dialog shown last, so the caller must open the comment dialog first.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_edit)).setText(text);
        tap(input.findViewById(R.id.comment_btn));
    }

    @Test
    public void detailShowsThePostCommentsRepliesAndLikes() throws Exception {
        login("13800000003");
        Intent intent = new Intent().putExtra("id", 601);
        // Built with create() only, so the header row is fetched before the rest of the lifecycle.
        ActivityController<FriendDetailActivity> controller = Robolectric.buildActivity(FriendDetailActivity.class, intent).create();
        FriendDetailActivity detail = controller.get();
        View root = detail.getWindow().getDecorView();
        row(root, R.id.goods_rv, 0); // on a device the header is laid out in the first frame, long before a reply
        controller.start().postCreate(null).resume().visible();
        await(() -> "城建·江畔花园二期开盘，欢迎各位经纪人带看。".equals(((TextView) root.findViewById(R.id.dynamic_content)).getText().toString()));
        TextView likes = root.findViewById(R.id.like_count);
        assertEquals("0", likes.getText().toString());

        click(detail, R.id.comment_tv);
        // An empty comment is refused with a toast and adds nothing.
        send("");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send("什么时候交房？");
        await(() -> adapter(root, R.id.goods_rv).getCount() == 1);
        assertEquals("添加评论成功", ShadowToast.getTextOfLatestToast());
        // The header's comment count follows the new comment.
        assertEquals("1", ((TextView) root.findViewById(R.id.comment_count)).getText().toString());

        // Row 1 is adapter item 0 because row 0 is the header. Tapping that comment's count opens
        // a reply dialog. The reply lands as a child of item 0, not as a new item.
        tap(row(root, R.id.goods_rv, 1).findViewById(R.id.comment_count));
        send("明年六月。");
        await(() -> {
            List<HouseDetailBean.CommentsBean.ChildrenBean> replies = ((HouseDetailBean.CommentsBean) adapter(root, R.id.goods_rv).getItem(0)).getChildren();
            return replies != null && replies.size() == 1;
        });

        // after a comment's like, 写评论 comments on the post and a like of the post shows on its count
        tap(row(root, R.id.goods_rv, 1).findViewById(R.id.like_count));
        await(() -> root.findViewById(R.id.parentview).getVisibility() == View.GONE);
        click(detail, R.id.comment_tv);
        send("有样板间吗？");
        // A second top-level comment makes the count 2.
        await(() -> adapter(root, R.id.goods_rv).getCount() == 2);
        tap(row(root, R.id.goods_rv, 1).findViewById(R.id.like_count));
        await(() -> root.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // The post's like toggles: one tap gives 1, and the next takes it back to 0.
        tap(likes);
        await(() -> "1".equals(likes.getText().toString()));
        tap(likes);
        await(() -> "0".equals(likes.getText().toString()));
    }

    @Test
    public void ownPostIsDeletedAfterConfirmAndTheListReloads() throws Exception {
        login("13800000004");
        FriendSpeakFrament mine = host(FriendSpeakFrament.newInstance(SPStorage.getCurrentID()));
        View feed = mine.getView();
        await(() -> adapter(feed, R.id.easy_dynamic).getCount() == 2);

        // A long press on one's own post asks for confirmation. Once confirmed, the list reloads
        // with one post fewer and the progress view hides.
        row(feed, R.id.easy_dynamic, position(feed, 603)).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        await(() -> adapter(feed, R.id.easy_dynamic).getCount() == 1 && feed.findViewById(R.id.parentview).getVisibility() == View.GONE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
