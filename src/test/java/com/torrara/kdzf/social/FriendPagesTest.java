/*
 * Covers the friends tab of the main screen and its video feed under Robolectric. The friends page
 * sits at index 2 of the main view pager and holds its own pager. That pager's first page differs
 * by member: posts for the first test's member, videos for an ordinary member, who also loses the
 * post tab and add button. The video test follows one video from the list into the paged player,
 * then checks playback, pausing, liking, calling, sharing, adding and the shop link. The other
 * tests delete one's own video and like and open a tip-off.
 */
package com.torrara.kdzf.social;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.like.LikeButton;
import com.tencent.rtmp.TXVodPlayer;
import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.friend.AddFriendActivity;
import com.torrara.kdzf.mvp.activity.friend.BrokeActivity;
import com.torrara.kdzf.mvp.activity.friend.BrokeDetailActivity;
import com.torrara.kdzf.mvp.activity.mine.MyFriendActivity;
import com.torrara.kdzf.mvp.activity.video.VideoPageActivity;
import com.torrara.kdzf.mvp.adapter.video.VideoViewHolder;
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.frament.friend.FriendFrament;
import com.torrara.kdzf.mvp.frament.friend.FriendSpeakFrament;
import com.torrara.kdzf.mvp.frament.friend.FriendVideoFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendPagesTest extends SocialTest {

    /** A field of the player stand-in, which keeps its state without getters. */
    private static Object player(VideoViewHolder holder, String field) throws Exception {
        // getDeclaredField sees only fields declared on TXVodPlayer itself. setAccessible lets a
        // private one be read from the holder's player.
        Field f = TXVodPlayer.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(holder.mVodPlayer);
    }

    @Test
    public void friendsPageShowsBothTabsAndTheAddButtonToADeveloper() throws Exception {
        login("13800000003");
        MainActivity main = mainPage(R.id.tab_friend);
        Fragment friend = page(main.getWindow().getDecorView(), R.id.viewpager, 2);
        assertTrue(friend instanceof FriendFrament);
        View root = friend.getView();
        // The inner pager gets its adapter only after loading, so its pages are read after this
        // wait.
        await(() -> root.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getAdapter() != null);
        Fragment speak = page(root, R.id.viewpager, 0);
        assertTrue(speak instanceof FriendSpeakFrament);
        await(() -> adapter(speak.getView(), R.id.easy_dynamic).getCount() >= 3);

        tap(root.findViewById(R.id.add_friend));
        // The add button opens a choice dialog, and its video line starts the add screen with type
        // 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.line_video));
        Intent add = nextStarted(main);
        assertEquals(AddFriendActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", 0));
    }

    @Test
    public void ordinaryMemberSeesOnlyTheVideosWhichPlayInTheVideoFeed() throws Exception {
        login("13800000001");
        MainActivity main = mainPage(R.id.tab_friend);
        View root = page(main.getWindow().getDecorView(), R.id.viewpager, 2).getView();
        // Both the post tab and the add button are hidden for this member.
        assertEquals(View.GONE, root.findViewById(R.id.speck).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.add_friend).getVisibility());
        await(() -> root.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getAdapter() != null);
        Fragment videos = page(root, R.id.viewpager, 0);
        assertTrue(videos instanceof FriendVideoFrament);
        await(() -> adapter(videos.getView(), R.id.easy_dynamic).getCount() >= 2);

        // The position comes from the list so the extras can be checked against it. The potion
        // extra carries it, and list carries every item of the feed.
        int at = position(videos.getView(), 611);
        tap(row(videos.getView(), R.id.easy_dynamic, at));
        Intent open = nextStarted(main);
        assertEquals(VideoPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(at, open.getIntExtra("potion", -1));
        assertEquals(adapter(videos.getView(), R.id.easy_dynamic).getCount(), ((List<?>) open.getSerializableExtra("list")).size());

        // ACTION_CALL needs CALL_PHONE, which is granted up front for the call checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        VideoPageActivity feed = Robolectric.buildActivity(VideoPageActivity.class, open).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycler);
        // The list is measured and laid out at 720 by 1280. Without this, no view holder exists
        // for the position and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        VideoViewHolder holder = (VideoViewHolder) list.findViewHolderForAdapterPosition(at);
        // Once bound, the holder's player is playing the video's address on loop.
        assertEquals(true, player(holder, "playing"));
        assertEquals(true, player(holder, "loop"));
        assertEquals("http://files.example/upload/seed/611.mp4", player(holder, "url"));

        View video = holder.itemView.findViewById(R.id.txv_video);
        for (boolean paused : new boolean[]{true, false}) { // one tap pauses the playing video, the next resumes it
            // A down and up at the same point make one tap on the video view.
            video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            assertEquals(paused, player(holder, "paused"));
            // The play icon shows only while the video is paused.
            assertEquals(paused ? View.VISIBLE : View.GONE, holder.itemView.findViewById(R.id.play).getVisibility());
        }

        TextView likes = holder.itemView.findViewById(R.id.house_like);
        LikeButton like = holder.itemView.findViewById(R.id.likeBtn);
        boolean liked = like.isLiked(); // other areas' tests may like the same seed video first
        int before = Integer.parseInt(likes.getText().toString());
        tap(like);
        await(() -> like.isLiked() != liked);
        // The count moves by one toward the new state: from 5 not liked, a tap gives 6; from 5
        // liked, it gives 4. The second tap restores the first count.
        assertEquals(before + (liked ? -1 : 1), Integer.parseInt(likes.getText().toString()));
        assertEquals("https", backend.lastScheme("like/kdSaveOne")); // it carries the login token
        tap(like);
        await(() -> like.isLiked() == liked);
        assertEquals(before, Integer.parseInt(likes.getText().toString()));

        tap(holder.itemView.findViewById(R.id.house_phone));
        // The call intent starts only after the dialog is confirmed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        Intent call = nextStarted(feed);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000004", call.getDataString());

        tap(holder.itemView.findViewById(R.id.house_share));
        // The share popup is the latest popup window, and its chat share button leads to the
        // success toast.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_wx));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(holder.itemView.findViewById(R.id.house_add));
        Intent add = nextStarted(feed);
        assertEquals(AddFriendActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", 0));

        // The avatar opens the shop screen, named here by its class name, with id 4.
        tap(holder.itemView.findViewById(R.id.photo));
        Intent shop = nextStarted(feed);
        assertEquals("com.torrara.kdzf.mvp.activity.mine.MyShopActivity", shop.getComponent().getClassName());
        assertEquals(4, shop.getIntExtra("id", 0));
    }

    private static int position(View list, int id) {
        // Precondition: the id must be in the list. The loop ends only at a match.
        for (int i = 0; ; i++) {
            if (((HomeBean.DynamicVideosBean) adapter(list, R.id.easy_dynamic).getItem(i)).getId() == id) {
                return i;
            }
        }
    }

    @Test
    public void ownVideoIsDeletedAfterConfirmAndTheListReloads() throws Exception {
        login("13800000001");
        MainActivity main = mainPage(R.id.tab_mine);
        // My posts opens a screen with its own pager. Tapping video moves that pager to page 1,
        // the member's videos.
        click(main, R.id.my_dynamic);
        Intent open = nextStarted(main);
        assertEquals(MyFriendActivity.class.getName(), open.getComponent().getClassName());
        MyFriendActivity myFriend = Robolectric.buildActivity(MyFriendActivity.class, open).setup().get();
        await(() -> myFriend.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getAdapter() != null);
        click(myFriend, R.id.video);
        View mine = page(myFriend.getWindow().getDecorView(), R.id.viewpager, 1).getView();
        await(() -> adapter(mine, R.id.easy_dynamic).getCount() == 1);
        row(mine, R.id.easy_dynamic, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        // Confirming the delete reloads the list empty and hides the progress view.
        await(() -> adapter(mine, R.id.easy_dynamic).getCount() == 0 && mine.findViewById(R.id.parentview).getVisibility() == View.GONE);
    }

    @Test
    public void tipOffsListLikeAndOpen() throws Exception {
        login("13800000002");
        BrokeActivity broke = Robolectric.buildActivity(BrokeActivity.class, new Intent().putExtra("type", 55)).setup().get();
        View root = broke.getWindow().getDecorView();
        await(() -> adapter(root, R.id.goods_rv).getCount() >= 2);
        // The last row is used, and its bean is kept to check the like state and id afterwards.
        int last = adapter(root, R.id.goods_rv).getCount() - 1;
        BrokeListBean.DataBean item = (BrokeListBean.DataBean) adapter(root, R.id.goods_rv).getItem(last);
        tap(row(root, R.id.goods_rv, last).findViewById(R.id.like_count));
        // The bean is marked liked at once, before the request's progress view has hidden.
        assertEquals(1, item.getLikestatus());
        await(() -> root.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // The backend's single-post query then reports one like.
        assertTrue(api("content/findContentOne", "{\"id\":\"" + item.getId() + "\"}").contains("\"likecount\":1"));

        tap(row(root, R.id.goods_rv, last));
        Intent detail = nextStarted(broke);
        assertEquals(BrokeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the row passes its id to the detail screen.
        assertEquals(item.getId(), detail.getIntExtra("id", 0));
    }
}
