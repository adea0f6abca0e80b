/*
 * Robolectric tests of the messages screens for a logged-in user. MainActivity's news tab should
 * show a NewsFragment at pager position 1 that lists 15 rows and grows to 17 once the list is
 * scrolled to its end. NewsActivity, started on its own, should list one message and finish when
 * its back view is clicked.
 */
package com.torrara.kdzf.social;

import android.view.View;
import android.widget.TextView;

import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.NewsBean;
import com.torrara.kdzf.mvp.frament.news.NewsFragment;

import com.torrara.kdzf.mvp.activity.news.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsJobsTest extends SocialTest {

    @Test
    public void messagesPageListsMyMessagesAndLoadsTheNextPage() throws Exception {
        login("13800000002");
        MainActivity main = mainPage(R.id.tab_news);
        View news = page(main.getWindow().getDecorView(), R.id.viewpager, 1).getView();
        assertTrue(page(main.getWindow().getDecorView(), R.id.viewpager, 1) instanceof NewsFragment);
        assertEquals("消息", ((TextView) news.findViewById(R.id.title)).getText().toString());
        // The list fills after an asynchronous load, so its count is awaited rather than asserted
        // at once. The first page is expected to hold 15 of this user's messages.
        await(() -> adapter(news, R.id.goods_rv).getCount() == 15);
        assertEquals("您的动态收到了第1个赞", ((NewsBean.DataBean) adapter(news, R.id.goods_rv).getItem(0)).getMessage());

        // Laying the list out at its last position binds the "more" footer. That fetches the next
        // page, which should add exactly 2 rows.
        scrollToEnd(news, R.id.goods_rv);
        await(() -> adapter(news, R.id.goods_rv).getCount() == 17);
    }

    @Test
    public void messagesScreenFromADetailShowsMessagesAndGoesBack() throws Exception {
        login("13800000003");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View root = news.getWindow().getDecorView();
        // The view check comes first because adapter() dereferences the found list, and would
        // throw while the layout does not yet hold it.
        await(() -> root.findViewById(R.id.goods_rv) != null && adapter(root, R.id.goods_rv).getCount() == 1);
        assertEquals("您的报备已通过", ((NewsBean.DataBean) adapter(root, R.id.goods_rv).getItem(0)).getMessage());
        click(news, R.id.black);
        assertTrue(news.isFinishing());
    }
}
