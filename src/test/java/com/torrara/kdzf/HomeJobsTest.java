/*
 * Drives the home page (MainActivity's first page) under Robolectric and checks where its taps
 * lead. Each test builds a fresh activity and waits until the grouped lists and the category row
 * have arrived. It then taps visible labels and reads the next started Intent, comparing the
 * target class and extras. The session set before the activity is built decides several routes, so
 * the same tile is checked both signed in and signed out.
 */
package com.torrara.kdzf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbenex.shop.common.view.SlidingViewPager;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.friend.BrokeActivity;
import com.torrara.kdzf.mvp.activity.friend.HouseEncyActivity;
import com.torrara.kdzf.mvp.activity.house.AddRentHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddSendHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseClassActivity;
import com.torrara.kdzf.mvp.activity.house.PcLoginActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseLoanActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.NewBuildHouseActivity;
import com.torrara.kdzf.mvp.activity.house.SearchActivity;
import com.torrara.kdzf.mvp.activity.mine.UserInfoActivity;
import com.torrara.kdzf.mvp.activity.video.VideoPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends HomeAreaTest {

    /**
     * Builds and sets up a new MainActivity, then blocks until the easy_house list holds three
     * groups and the new-homes label shows. Without this wait, the taps that follow would race the
     * replies that fill the page.
     */
    private MainActivity openHome() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View list = main.findViewById(R.id.easy_house);
        await(() -> count(list) == 3 && shows(main, "新房"));
        return main;
    }

    @Test
    public void homePageShowsGroupsAndRoutesTaps() throws Exception {
        // Signs in as the member whose home page routes some tiles to broker screens; for example,
        // the loan tile opens BrokeActivity here but HouseLoanActivity when signed out.
        login("13800000002");
        MainActivity main = openHome();

        tap(main, "锦绣华府");
        // The detail Intent carries the listing id, 300 for this seeded development. openDetail
        // builds the detail screen from that Intent and checks its price and district texts.
        Intent detail = nextStarted(main);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(300, detail.getIntExtra("id", 0));
        openDetail(detail, R.id.house_price, "均价6万元/平", "浦东新区-张江");
        tap(main, "张江 两室 满五唯一");
        assertEquals(HouseSendDetailActivity.class.getName(), started(main));
        tap(main, "陆家嘴 整租 两室");
        assertEquals(HouseRentDetailActivity.class.getName(), started(main));

        // Each of the three groups ends in a more link. The third one (index 2) belongs to the
        // rentals group and opens HouseRentClassActivity.
        List<android.widget.TextView> more = texts(main.getWindow().getDecorView(), "更多");
        assertEquals(3, more.size());
        more.get(2).performClick();
        assertEquals(HouseRentClassActivity.class.getName(), started(main));

        tap(main, "新房");
        assertEquals(HouseClassActivity.class.getName(), started(main));
        tap(main, "写字楼");
        assertEquals(NewBuildHouseActivity.class.getName(), started(main));
        tap(main, "房贷计算");
        // For this member the loan tile opens BrokeActivity with type 55 instead of the loan
        // calculator.
        Intent broke = nextStarted(main);
        assertEquals(BrokeActivity.class.getName(), broke.getComponent().getClassName());
        assertEquals(55, broke.getIntExtra("type", 0));
        click(main, R.id.con_edit);
        assertEquals(SearchActivity.class.getName(), started(main));

        // The defaults given to getIntExtra and getBooleanExtra differ from the expected values,
        // so a missing page or ismore extra fails the test instead of passing by accident.
        main.findViewById(R.id.play).performClick();
        Intent video = nextStarted(main);
        assertEquals(VideoPageActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("page", 0));
        assertFalse(video.getBooleanExtra("ismore", true));
        assertFalse(((List<?>) video.getSerializableExtra("list")).isEmpty());
        // The more-videos link switches the main pager to page 2 in place and starts no activity.
        tap(main, "更多视频");
        assertEquals(2, ((SlidingViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void pullToRefreshShowsNewListings() throws Exception {
        final MainActivity main = openHome();
        // Adds a new-development row (typeid 1) with the largest possible createtime straight to
        // the store after the first load. It can appear only if the pull sends a new request.
        JsonObject fresh = new JsonObject();
        fresh.addProperty("typeid", "1");
        fresh.addProperty("name", "刚发布楼盘");
        fresh.addProperty("createtime", Long.MAX_VALUE);
        store().add("products", fresh);
        try {
            pull(main.findViewById(R.id.easy_house));
            await(() -> shows(main, "刚发布楼盘"));
        } finally {
            // Removed in finally, so a failed wait still leaves the products list as the seed had
            // it.
            store().list("products").remove(fresh);
        }
    }

    @Test
    public void loggedOutOrdinaryUserIsRoutedToLoginLoanAndEncyclopedia() throws Exception {
        // There is no login call, so no session exists: publishing opens LoginActivity, while the
        // loan and encyclopedia tiles open their own screens directly.
        MainActivity main = openHome();
        tap(main, "发布房源");
        assertEquals(LoginActivity.class.getName(), started(main));
        tap(main, "房贷计算");
        assertEquals(HouseLoanActivity.class.getName(), started(main));
        tap(main, "房产百科");
        assertEquals(HouseEncyActivity.class.getName(), started(main));
        assertTrue(main.findViewById(R.id.line_video).isShown());
    }

    @Test
    public void publishingNeedsAPhoneThenOffersTheFormsOfTheRole() throws Exception {
        login("13800000001");
        MainActivity main = openHome();
        // page 3 (MineFragment) stores the member's phone when its profile arrives: clear it after that
        await(() -> !"点击登录".equals(((TextView) main.findViewById(R.id.username)).getText().toString()));
        // An empty stored phone makes the publish tap show the bind-phone alert. Its confirm
        // button leads to the profile screen.
        SPStorage.setCurrentUserPhone("");
        tap(main, "发布房源");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("请绑定手机号后发布房源", ((TextView) alert.findViewById(R.id.alert_message)).getText().toString());
        alert.findViewById(R.id.alert_confirm).performClick();
        assertEquals(UserInfoActivity.class.getName(), started(main));

        // With the phone stored again, the same tap shows the sale dialog. This member's dialog
        // has no new-development tile, and its resale tile opens the resale form with type 3.
        SPStorage.setCurrentUserPhone("13800000001");
        tap(main, "发布房源");
        Dialog sale = ShadowDialog.getLatestDialog();
        assertTrue(texts(sale.getWindow().getDecorView(), "住宅新盘").isEmpty());
        tap(sale.getWindow().getDecorView(), "二手住宅");
        Intent form = nextStarted(main);
        assertEquals(AddSendHouseDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(3, form.getIntExtra("type", 0));
        tap(main, "发布租房");
        // The shared-rental tile of the rent dialog opens the rent form with type 8.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "合租");
        form = nextStarted(main);
        assertEquals(AddRentHouseDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(8, form.getIntExtra("type", 0));
    }

    @Test
    public void scanningAPcLoginCodeOpensItsConfirmation() throws Exception {
        login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openHome();
        click(main, R.id.btnLogin);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.google.zxing.client.android.CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The result code passed is 0, yet the home page still reads the contents. The text after
        // "pcLoginUuid=" becomes the uuid extra, so "pcLoginUuid=abc-123" yields "abc-123".
        shadowOf(main).receiveResult(scan.intent, 0, new Intent().putExtra("contents", "pcLoginUuid=abc-123"));
        Intent confirm = nextStarted(main);
        assertEquals(PcLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("abc-123", confirm.getStringExtra("uuid"));

        click(main, R.id.btnLogin);
        scan = shadowOf(main).getNextStartedActivityForResult();
        // Contents without that marker start no screen and show the wrong-code toast instead.
        shadowOf(main).receiveResult(scan.intent, 0, new Intent().putExtra("contents", "http://example.com/a"));
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
    }
}
