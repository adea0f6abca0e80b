/*
 * Drives screens, dialogs and presenters under Robolectric, each started with the extras, login
 * state and taps its own code reads, then checks what it shows, stores or reports. The login
 * helper calls the same backend endpoints over OkHttp and writes the token and member id to
 * SPStorage, so screens that need a session find one. VideoPagesTest and the comments sheet test
 * here both reuse it. The field helper reads private members by reflection where a screen offers
 * no getter. Results that depend on the backend are checked inside await conditions, while
 * layout-only checks idle the main looper first.
 */
package com.torrara.kdzf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jpeng.progress.CircleProgress;
import com.torrara.kdzf.dialog.FriendAddDDialog;
import com.torrara.kdzf.dialog.HouseShareDialog;
import com.torrara.kdzf.dialog.ListBottomSheetDialogFragment;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.TestActivity;
import com.torrara.kdzf.mvp.activity.house.AddCooperationActivity;
import com.torrara.kdzf.mvp.activity.house.BuildHouseActivity;
import com.torrara.kdzf.mvp.activity.house.ShopHouseActivity;
import com.torrara.kdzf.mvp.activity.house.MapHouseActivity;
import com.torrara.kdzf.mvp.activity.house.NewAddCooperationActivity;
import com.torrara.kdzf.mvp.activity.mine.ViewpagerActivity;
import com.torrara.kdzf.mvp.activity.video.Page2Activity;
import com.torrara.kdzf.mvp.bean.GoodBean;
import com.torrara.kdzf.mvp.presenter.good.GoodPresenter;
import com.torrara.kdzf.mvp.view.good.IGoodView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens, dialogs and presenters that nothing in the app starts, started as their code expects. */
public class UnreachedScreensTest extends AppTest {

    /** Logs the phone in through the backend and keeps the session as LoginActivity does. */
    static void login(String phone) throws Exception {
        // Two calls in a fixed order: the first asks the backend to send a code for the phone, and
        // its reply is closed unread. The second logs in with the code the test backend recorded
        // for that phone, so it cannot run first.
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        // The phone is spliced into the JSON text unescaped, so it must be a plain digit string.
        http.newCall(new Request.Builder().url("http://backend.example/api/member/sendMobileMessage")
                .post(RequestBody.create(json, "{\"phonenum\":\"" + phone + "\"}")).build()).execute().close();
        String reply = http.newCall(new Request.Builder().url("http://backend.example/api/member/kdLogin")
                .post(RequestBody.create(json, "{\"phonenum\":\"" + phone + "\",\"msgcode\":\"" + backend.lastCode(phone) + "\"}"))
                .build()).execute().body().string();
        // The reply's data object carries the token as a number and the member under user.
        // getAsInt throws if either is missing or not numeric, so a bad login fails here rather
        // than inside a screen later.
        JsonObject data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        SPStorage.setCurrentToken(data.get("token").getAsInt());
        SPStorage.setCurrentID(data.getAsJsonObject("user").get("id").getAsInt());
        SPStorage.setIsFirstUse(true);
    }

    /**
     * Only fields declared on the object's runtime class are found, so a field inherited from a
     * superclass raises NoSuchFieldException. setAccessible lets private fields be read.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void glideTestScreenShowsThePictureWithItsDownloadProgress() throws Exception {
        // setup takes the activity through create, start and resume, so the image load has begun
        // before its fields are read.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.image);
        // The progress widget is read through the activity's private field rather than by view id.
        CircleProgress progress = (CircleProgress) field(activity, "progress");
        // Passes only once the download reports full progress (level 100) and the image view holds
        // a drawable 300 pixels wide.
        await(() -> progress.getLevel() == 100 && image.getDrawable().getIntrinsicWidth() == 300);
    }

    @Test
    public void imagePagerStartsAtTheFlaggedPictureAndCountsPages() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img.host.example/img/house1.png", "http://img.host.example/img/house2.png"));
        // flag 1 asks the pager to open on the second picture, list index 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewpagerActivity.class)
                .putExtra("imgbean", urls).putExtra("flag", 1);
        ViewpagerActivity activity = Robolectric.buildActivity(ViewpagerActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.number);
        ViewPager pager = activity.findViewById(R.id.id_viewpager);
        // The counter is one-based, so page index 1 shows 2. The total label shows the list size
        // after a slash.
        assertEquals("2", number.getText().toString());
        assertEquals("/2", ((TextView) activity.findViewById(R.id.zong)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // each page's own progress, laid over its picture
            View page = pager.getChildAt(i).findViewById(R.id.wang);
            // mOverlayViewGroup and mDrawables are private framework fields of the view's overlay.
            // The first drawable in that list is cast to CircleProgress, so the progress must be
            // the first drawable laid over the picture.
            List<?> overlay = (List<?>) field(field(page.getOverlay(), "mOverlayViewGroup"), "mDrawables");
            await(() -> ((CircleProgress) overlay.get(0)).getLevel() == 100);
        }
        ImageView shown = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.wang);
        // the picture's own width: Glide may decode into a pooled bitmap that keeps another density
        await(() -> shown.getDrawable() instanceof GlideBitmapDrawable
                && ((GlideBitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 300);

        // Changing page updates the counter inside setCurrentItem, with no wait: index 0 reads 1.
        pager.setCurrentItem(0);
        assertEquals("1", number.getText().toString());
    }

    @Test
    public void page2AndTheLoginTestScreenOpen() {
        Page2Activity page2 = Robolectric.buildActivity(Page2Activity.class).setup().get();
        // Page2Activity is only checked to have built its RecyclerView field.
        assertNotNull(field0(page2));
        com.torrara.kdzf.mvp.activity.news.TestActivity test =
                Robolectric.buildActivity(com.torrara.kdzf.mvp.activity.news.TestActivity.class).setup().get();
        // Tapping the phone-code button on the news TestActivity must neither close the screen nor
        // raise any toast.
        click(test, R.id.to_getPhoneCode);
        assertFalse(test.isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Turns the checked exceptions of field into an AssertionError, so the call can sit inside an
     * assertion, and a missing rvPage2 fails the test.
     */
    private static Object field0(Page2Activity page2) {
        try {
            return field(page2, "rvPage2");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addCooperationSendsTheRemarksForTheListing() throws Exception {
        // A session is needed here: with token 0 the same button goes to login instead, as the
        // next test shows.
        login("13900007001");
        // id 300 names the listing the cooperation is for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCooperationActivity.class).putExtra("id", 300);
        AddCooperationActivity activity = Robolectric.buildActivity(AddCooperationActivity.class, intent).setup().get();
        assertEquals("添加合作", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ((EditText) activity.findViewById(R.id.paper_remarks)).setText("周末带客户看房");
        click(activity, R.id.btnLogin);
        // The finish and the toast both follow the backend's reply, so the test waits for the
        // finish before reading the toast.
        await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addCooperationLoggedOutGoesToLogin() throws Exception {
        // Clears the session: the screen treats token 0 as logged out. No id extra is passed
        // either.
        SPStorage.setCurrentToken(0);
        AddCooperationActivity activity = Robolectric.buildActivity(AddCooperationActivity.class).setup().get();
        click(activity, R.id.btnLogin);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The screen stays open, and the intent it started next is the one for LoginActivity.
        assertFalse(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void newAddCooperationConfirmsAndCloses() throws Exception {
        // Opened with no extras and no login, its button alone is enough to reach the success
        // toast and close the screen.
        NewAddCooperationActivity activity = Robolectric.buildActivity(NewAddCooperationActivity.class).setup().get();
        click(activity, R.id.btnLogin);
        await(activity::isFinishing);
        assertEquals("添加合作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapHouseTabsStartOnSecondHandAndBackCloses() {
        MapHouseActivity activity = Robolectric.buildActivity(MapHouseActivity.class).setup().get();
        // Runs the main-thread work posted during setup first, so the tab styling is in place
        // before the sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The selected tab is 15sp and the other two are 13sp, as converted by size.
        assertEquals(15f, size(activity, R.id.second_house), 0.01);
        assertEquals(13f, size(activity, R.id.new_house), 0.01);
        assertEquals(13f, size(activity, R.id.renting_house), 0.01);
        click(activity, R.id.black);
        assertTrue(activity.isFinishing());
    }

    private static float size(MapHouseActivity activity, int id) {
        TextView tab = activity.findViewById(id);
        // Converts the pixel text size back to sp by dividing by scaledDensity. For example, 22.5
        // px at a scaledDensity of 1.5 gives 15.
        return tab.getTextSize() / tab.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void shopPagerOpensOnTheTypeTabAndOfficePagerSwitchesOnTap() {
        // type 2 makes the pager open on index 2, the third tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHouseActivity.class).putExtra("type", 2).putExtra("title", "");
        ShopHouseActivity shop = Robolectric.buildActivity(ShopHouseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.viewpager)).getCurrentItem());
        // The tab for the selected page turns white; for index 2 that tab is new_house.
        assertEquals(Color.WHITE, ((TextView) shop.findViewById(R.id.new_house)).getCurrentTextColor());

        // BuildHouseActivity starts with no extras. A tap on its second_house tab moves the pager
        // to index 1 and turns that tab white.
        BuildHouseActivity office = Robolectric.buildActivity(BuildHouseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("写字楼出售", ((TextView) office.findViewById(R.id.second_house)).getText().toString());
        click(office, R.id.second_house);
        assertEquals(1, ((ViewPager) office.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Color.WHITE, ((TextView) office.findViewById(R.id.second_house)).getCurrentTextColor());
    }

    @Test
    public void goodPresenterListsAllGoodsOrTheNewOnes() throws Exception {
        // The anonymous view can only capture effectively final locals, so results and the
        // progress count go into a final list and a one-element array.
        final List<GoodBean> got = new ArrayList<>();
        final int[] progress = {0};
        GoodPresenter presenter = new GoodPresenter((MyApplication) RuntimeEnvironment.getApplication());
        IGoodView view = new IGoodView() {
            public void onGetShopCar(GoodBean bean) {
                got.add(bean);
            }

            public void showProgress() {
                progress[0]++;
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        };
        presenter.attachView(view); // Mosby holds the view weakly
        // true makes this call show progress and false on the next call does not, so showProgress
        // runs once in all.
        presenter.getGood(new HashMap<String, String>(), true);
        await(() -> got.size() == 1);
        // The full list holds three goods; the list from getNewGood holds two.
        assertEquals(3, got.get(0).getData().size());
        presenter.getNewGood(new HashMap<String, String>(), false);
        await(() -> got.size() == 2);
        assertEquals(2, got.get(1).getData().size());
        assertEquals(1, progress[0]);
        // Keeping view in a local that is used here also keeps the weakly held view reachable for
        // the whole test.
        assertTrue(presenter.getView() == view);
    }

    @Test
    public void houseShareDialogSharesToThePickedPlatformOrCopiesTheLink() {
        Page2Activity activity = Robolectric.buildActivity(Page2Activity.class).setup().get();
        final List<SHARE_MEDIA> shared = new ArrayList<>();
        HouseShareDialog share = HouseShareDialog.newInstance(activity, activity)
                .setShareUrl("http://house-app.example/api/h5/pages/new_house_detail.html?id=100")
                .setTitle("滨江花园").setContent("江景三房").setImage("http://img.host.example/img/house1.png")
                .setOnShateListener(new HouseShareDialog.onShateListener() {
                    public void onCancel(SHARE_MEDIA m) {
                    }

                    public void onError(SHARE_MEDIA m, Throwable t) {
                    }

                    public void onStart(SHARE_MEDIA m) {
                    }

                    public void onSuccessful(SHARE_MEDIA m) {
                        shared.add(m);
                    }
                });
        // Each showing is reached through the latest dialog Robolectric has seen.
        share.showShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_qzone).performClick();
        // The qzone button reports success for QZONE exactly once and dismisses the dialog.
        assertEquals(Arrays.asList(SHARE_MEDIA.QZONE), shared);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        share.showShareDialog();
        // The copy button puts the share URL on the clipboard, shows a toast and also dismisses
        // the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_url).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://house-app.example/api/h5/pages/new_house_detail.html?id=100",
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentsSheetLoadsAndAddsAComment() throws Exception {
        login("13900007002");
        // The first video from the list VideoPagesTest fetches, so the sheet's comments belong to
        // a real post.
        HomeBean.DynamicVideosBean video = VideoPagesTest.videos().get(0);
        ActivityController<Page2Activity> controller = Robolectric.buildActivity(Page2Activity.class).setup();
        Page2Activity host = controller.get();
        // The video goes in through the constructor, and the sheet is shown under the tag used
        // later to find it again.
        ListBottomSheetDialogFragment sheet = new ListBottomSheetDialogFragment(video);
        sheet.show(host.getSupportFragmentManager(), "comments");
        shadowOf(Looper.getMainLooper()).idle();
        View v = sheet.getView();
        TextView count = v.findViewById(R.id.user_name);
        // The count label is read only after parentview has gone to GONE.
        await(() -> v.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // Strips every non-digit from the label, so 共5条精彩评论 becomes 5.
        int before = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));

        // comment_tv opens a separate input dialog; the reply is typed and sent through that
        // dialog.
        v.findViewById(R.id.comment_tv).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_edit)).setText("样板间不错");
        input.findViewById(R.id.comment_btn).performClick();
        // The same label format with the count raised by one, for example 5 becoming 6.
        await(() -> count.getText().toString().equals("共" + (before + 1) + "条精彩评论"));

        // a rotation recreates the sheet for the same video
        controller.recreate();
        // After recreate the controller holds a new activity, so the sheet is looked up by its tag
        // in that activity's fragment manager.
        View again = controller.get().getSupportFragmentManager().findFragmentByTag("comments").getView();
        await(() -> ((TextView) again.findViewById(R.id.user_name)).getText().toString().equals("共" + (before + 1) + "条精彩评论"));
    }

    @Test
    public void friendAddDialogOffersSixKindsAndReturnsThePick() {
        Page2Activity host = Robolectric.buildActivity(Page2Activity.class).setup().get();
        // -1 is not a valid position, so a callback that never fires fails the assertion.
        final int[] picked = {-1};
        FriendAddDDialog dialog = new FriendAddDDialog(host, position -> picked[0] = position);
        dialog.show();
        // Idling lets the grid lay out its items, so findViewHolderForAdapterPosition has a holder
        // to return.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = dialog.findViewById(R.id.my_customer);
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, picked[0]);
        // The pick both reaches the listener and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogTestPrintsItsComparisons() {
        // System.out is swapped for a buffer and restored in finally, even when main throws, so
        // later output goes to the console again.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            com.torrara.kdzf.dialog.Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // split drops trailing empty strings, so a final newline adds no line. Six lines are
        // expected, and the first four are the comparison results.
        String[] lines = printed.toString().split("\n");
        assertEquals(Arrays.asList("false", "true", "true", "false"), Arrays.asList(lines).subList(0, 4));
        assertEquals(6, lines.length);
    }
}
