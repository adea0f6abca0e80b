/*
 * Robolectric tests of comments on a video post. post() reads the post through the API, and
 * comments() shows it in a VideoDialog inside a plain Activity. The dialog's comment view opens an
 * input dialog, which send() fills and submits. The first test adds a comment, a reply and a like,
 * then checks that all three endpoints were last reached over https. The second test posts 16
 * comments and expects 15 rows, then 16 after scrolling, both in VideoDialog and in
 * ListBottomSheetDialogFragment.
 */
package com.torrara.kdzf.social;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.ListBottomSheetDialogFragment;
import com.torrara.kdzf.dialog.VideoDialog;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.activity.video.Page2Activity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class VideoJobsTest extends SocialTest {

    private static HomeBean.DynamicVideosBean post(int id) throws Exception {
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills data as a
        // DynamicVideosBean rather than a map.
        HttpResult<HomeBean.DynamicVideosBean> post = new Gson().fromJson(api("weibo/kdfindOne", "{\"id\":\"" + id + "\"}"),
                new TypeToken<HttpResult<HomeBean.DynamicVideosBean>>() { }.getType());
        return post.getData();
    }

    /** Opens the comments of a video post as VideoViewHolder's comment button does. */
    private static View comments(int id) throws Exception {
        VideoDialog dialog = new VideoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveGoodsBean", post(id));
        // Arguments have to be set before the dialog is added, so the post goes in under
        // "LiveGoodsBean" ahead of show.
        dialog.setArguments(bundle);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        dialog.show(page.getFragmentManager(), "AllGoodsLive");
        // show only commits a transaction; running it now makes getView return the created view
        // instead of null.
        page.getFragmentManager().executePendingTransactions();
        return dialog.getView();
    }

    private static void send(String text) {
        // The input is taken as the latest dialog shown, so send must come right after the tap
        // that opens it.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_edit)).setText(text);
        tap(input.findViewById(R.id.comment_btn));
    }

    @Test
    public void videoCommentsTakeACommentAReplyAndALike() throws Exception {
        login("13800000002");
        View view = comments(610);
        TextView header = view.findViewById(R.id.user_name);
        assertEquals("共0条精彩评论", header.getText().toString());

        tap(view.findViewById(R.id.comment_tv));
        send("样板间在几楼？");
        await(() -> adapter(view, R.id.goods_rv).getCount() == 1 && "共1条精彩评论".equals(header.getText().toString()));

        // Tapping comment_count on row 0 opens the reply box for that comment. The reply is
        // therefore awaited among the first comment's children, not as a new row.
        tap(row(view, R.id.goods_rv, 0).findViewById(R.id.comment_count));
        send("十二楼。");
        await(() -> ((HouseDetailBean.CommentsBean) adapter(view, R.id.goods_rv).getItem(0)).getChildren().size() == 1);

        tap(row(view, R.id.goods_rv, 0).findViewById(R.id.like_count));
        await(() -> "1".equals(((HouseDetailBean.CommentsBean) adapter(view, R.id.goods_rv).getItem(0)).getCommentslikecount())
                && view.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // the requests carry the login token, so they go over TLS
        for (String endpoint : new String[]{"comments/kdFindMoreComments", "comments/kdSaveOne", "like/kdSaveOne"}) {
            // lastScheme holds each endpoint's most recent request, so the calls made above must
            // all have gone over https.
            assertEquals(endpoint, "https", backend.lastScheme(endpoint));
        }
    }

    @Test
    public void videoCommentsLoadTheirNextPage() throws Exception {
        login("13800000003");
        // Sixteen comments are one more than the 15 the first page is expected to hold. Scrolling
        // must then fetch a second page of exactly one.
        for (int i = 0; i < 16; i++) {
            api("comments/kdSaveOne", "{\"token\":\"" + SPStorage.getCurrentToken() + "\",\"weiboid\":\"611\",\"comments\":\"第" + i + "条\"}");
        }
        View view = comments(611);
        await(() -> adapter(view, R.id.goods_rv).getCount() == 15);
        scrollToEnd(view, R.id.goods_rv);
        await(() -> adapter(view, R.id.goods_rv).getCount() == 16);

        // the bottom-sheet comments page on as well
        Page2Activity host = Robolectric.buildActivity(Page2Activity.class).setup().get();
        // The sheet is built on the same post and needs a host with a support FragmentManager. It
        // must page the same way, 15 then 16.
        ListBottomSheetDialogFragment sheet = new ListBottomSheetDialogFragment(post(611));
        sheet.show(host.getSupportFragmentManager(), "comments");
        host.getSupportFragmentManager().executePendingTransactions();
        await(() -> adapter(sheet.getView(), R.id.goods_rv).getCount() == 15);
        scrollToEnd(sheet.getView(), R.id.goods_rv);
        await(() -> adapter(sheet.getView(), R.id.goods_rv).getCount() == 16);
    }
}
