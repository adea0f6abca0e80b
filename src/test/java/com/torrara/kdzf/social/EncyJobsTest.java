/*
 * Walks the housing encyclopedia under Robolectric. Its list has a header row holding a headline
 * strip, article rows open the web page screen, and a headline list screen follows. The article
 * intent's extras are checked. The page address is then both loaded by the web view and fetched
 * directly so its text can be checked.
 */
package com.torrara.kdzf.social;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.WebViewActivity;
import com.torrara.kdzf.mvp.activity.friend.HeadLineActivity;
import com.torrara.kdzf.mvp.activity.friend.HouseEncyActivity;
import com.torrara.kdzf.mvp.bean.HouseEncyBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EncyJobsTest extends SocialTest {

    @Test
    public void encyclopediaOpensAnArticlePageAndTheHeadlines() throws Exception {
        HouseEncyActivity ency = Robolectric.buildActivity(HouseEncyActivity.class).setup().get();
        View root = ency.getWindow().getDecorView();
        // Three rows means the header plus two articles, so row 1 is the first article.
        await(() -> adapter(root, R.id.goods_rv).getCount() == 3);
        View header = row(root, R.id.goods_rv, 0);
        await(() -> adapter(header, R.id.mycy_headline).getCount() == 2);

        tap(row(root, R.id.goods_rv, 1));
        Intent article = nextStarted(ency);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The title extra is a fixed page title, while the article's own title travels as content.
        assertEquals("百科详情", article.getStringExtra("title"));
        assertEquals("首次购房需要准备什么", article.getStringExtra("content"));
        assertEquals("http://files.example/seed/photo1.png", article.getStringExtra("img"));
        String url = article.getStringExtra("url");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, article).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The Robolectric web view only records the address, so the page is fetched over the
        // network to read its text.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("身份证、户口本"));
        }

        tap(header.findViewById(R.id.head_line));
        Intent headlines = nextStarted(ency);
        assertEquals(HeadLineActivity.class.getName(), headlines.getComponent().getClassName());
        HeadLineActivity headLine = Robolectric.buildActivity(HeadLineActivity.class, headlines).setup().get();
        View list = headLine.getWindow().getDecorView();
        await(() -> adapter(list, R.id.goods_rv).getCount() == 2);
        // The first headline is the recommended one, with isrecommend 1. Its row opens the detail
        // page for id 630, and the second row passes its own image.
        assertEquals(1, ((HouseEncyBean.DataBean) adapter(list, R.id.goods_rv).getItem(0)).getIsrecommend());
        tap(row(list, R.id.goods_rv, 0));
        assertTrue(nextStarted(headLine).getStringExtra("url").contains("house_wikipedia_detail.html?id=630"));
        tap(row(list, R.id.goods_rv, 1));
        assertEquals("http://files.example/seed/photo2.png", nextStarted(headLine).getStringExtra("img"));
    }
}
