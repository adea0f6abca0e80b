/*
 * Exercises the vertical video pager with the extras a video list sends. It fetches a real list
 * from the backend, starts PageActivity two items before its end, and checks the shown page's
 * text, its like and its tap. It then pages up by swipe until the next batch is appended. The
 * videos helper is also used by the comments sheet test in UnreachedScreensTest. The shown helper
 * finds the on-screen fragment, and touch and swipeUp build finger input. swipeUp then steps the
 * main looper and the pager's scroller frame by frame so the page settles.
 */
package com.torrara.kdzf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.like.LikeButton;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.activity.video.PageActivity;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.frament.video.VideoFragment;
import com.torrara.kdzf.widget.VerticalViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** PageActivity: the vertical video pager, started with the extras a video list sends. */
public class VideoPagesTest extends AppTest {

    /**
     * Posts type 2, page 1, and parses the envelope through a TypeToken so Gson keeps the generic
     * FriendBean type. The video list sits at data.data in the reply.
     */
    static List<HomeBean.DynamicVideosBean> videos() throws Exception {
        String reply = new OkHttpClient().newCall(new Request.Builder().url("http://backend.example/api/weibo/kdfindAll")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"type\":\"2\",\"currentPage\":\"1\"}"))
                .build()).execute().body().string();
        HttpResult<FriendBean> result = new Gson().fromJson(reply, new TypeToken<HttpResult<FriendBean>>() {}.getType());
        return result.getData().getData();
    }

    static View shown(PageActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Other pages' fragments are held too; only the one whose user-visible hint is set
            // counts as shown. Throws when none is.
            if (f instanceof VideoFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no video shown");
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant. The event is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger moving up the screen, then the frames of the page's settling scroll. */
    static void swipeUp(View view, VerticalViewPager pager) {
        touch(view, MotionEvent.ACTION_DOWN, 300, 1200);
        // 22 moves, 50 px apart, from y 1150 up to 100, after the down at 1200.
        for (int y = 1150; y >= 100; y -= 50) {
            touch(view, MotionEvent.ACTION_MOVE, 300, y);
        }
        touch(view, MotionEvent.ACTION_UP, 300, 100);
        // 60 frames of 16 ms, about 960 ms. computeScroll is called by hand each frame to advance
        // the pager's settling scroll.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    @Test
    public void videosPageUpAndDownLikeAndLoadMoreWithTheToken() throws Exception {
        UnreachedScreensTest.login("13900007003");
        List<HomeBean.DynamicVideosBean> list = videos();
        int n = list.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("potion", n - 2).putExtra("page", 0).putExtra("ismore", true).putExtra("list", (Serializable) list);
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VerticalViewPager pager = activity.findViewById(R.id.vvp_back_play);
        assertEquals(n - 2, pager.getCurrentItem());

        View page = shown(activity);
        assertEquals(list.get(n - 2).getContent(), ((TextView) page.findViewById(R.id.content)).getText().toString());
        assertEquals("@" + list.get(n - 2).getMember().getNickname(), ((TextView) page.findViewById(R.id.username)).getText().toString());

        page.findViewById(R.id.likeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LikeButton like = page.findViewById(R.id.likeBtn);
        await(like::isLiked);
        assertEquals("1", ((TextView) page.findViewById(R.id.house_like)).getText().toString());
        assertEquals("https", backend.lastScheme("like/kdSaveOne")); // it carries the login token

        View video = page.findViewById(R.id.txv_video);
        // The play icon starts hidden; a tap, down then up at the same point, makes it visible.
        assertEquals(View.GONE, page.findViewById(R.id.play).getVisibility());
        touch(video, MotionEvent.ACTION_DOWN, 100, 300);
        touch(video, MotionEvent.ACTION_UP, 100, 300);
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());

        // Swipes go to the refresh layout around the pager, not to the pager itself.
        View refresh = activity.findViewById(R.id.srl_page);
        swipeUp(refresh, pager);
        assertEquals(n - 1, pager.getCurrentItem());
        swipeUp(refresh, pager);
        // The second swipe appends another batch of n items, so the adapter count doubles.
        await(() -> pager.getAdapter().getCount() == 2 * n);
        Field loaded = PageActivity.class.getDeclaredField("dynamicVideosBeen");
        loaded.setAccessible(true);
        List<HomeBean.DynamicVideosBean> all = (List<HomeBean.DynamicVideosBean>) loaded.get(activity);
        // The appended batch repeats the same videos in order, so index 2n-2 is the video liked
        // above. Its islike of 1 and its neighbour's 0 show that the load-more reply was made for
        // the logged-in member.
        assertEquals(list.get(n - 2).getId(), all.get(2 * n - 2).getId());
        assertEquals(1, all.get(2 * n - 2).getIslike());
        assertEquals(0, all.get(2 * n - 1).getIslike());
    }
}
