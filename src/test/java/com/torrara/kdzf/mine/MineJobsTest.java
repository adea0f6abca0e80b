/*
 * Checks the member page of MainActivity and the screens its tiles open, both logged in and logged
 * out. minePage builds MainActivity and switches to the mine tab. open taps a tile, asserts which
 * activity was started and builds that activity from the captured intent, so the later steps act
 * on a real instance. Most tests wait for a loaded name, a row count or a hidden overlay before
 * asserting, because content arrives from the server after login. Lists are checked through the
 * row helpers of MineTest, and deletions go through confirm on the latest dialog.
 */
package com.torrara.kdzf.mine;

import android.content.Intent;
import android.view.View;

import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.EaspaperDetailDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.house.AddSendHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.mine.AboutActivity;
import com.torrara.kdzf.mvp.activity.mine.CertifiBrokerActivity;
import com.torrara.kdzf.mvp.activity.mine.EwspaperDetailActivity;
import com.torrara.kdzf.mvp.activity.mine.MyCollecttionActivity;
import com.torrara.kdzf.mvp.activity.mine.MyEwspaperActivity;
import com.torrara.kdzf.mvp.activity.mine.MyShopActivity;
import com.torrara.kdzf.mvp.activity.mine.MyWalletActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "我的" page (MainActivity page 3, MineFragment) and the screens its tiles open. */
public class MineJobsTest extends MineTest {

    /**
     * Built without an intent; the tab tap has to come before any tile click.
     */
    static MainActivity minePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        return main;
    }

    /**
     * Fails at the class-name assertion before building anything if the tile starts some other
     * activity.
     */
    static <T extends android.app.Activity> T open(MainActivity main, int tile, Class<T> cls) {
        click(main, tile);
        Intent started = nextStarted(main);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    @Test
    public void profileSummaryStoresTheMemberAndChecksTheCertifications() throws Exception {
        login("13800000501");
        // Set to 1 before the page loads, so the later check for 2 proves the page overwrote it
        // from the member record.
        SPStorage.setCurrentLevel("1");
        MainActivity main = minePage();
        await(() -> "李强".equals(text(main, R.id.username)));
        assertEquals("经纪人", text(main, R.id.user_status));
        assertEquals("我的店铺", text(main, R.id.my_shop));
        assertEquals(View.VISIBLE, main.findViewById(R.id.line).getVisibility());
        assertEquals("2", SPStorage.getCurrentLevel());

        // user_bus opens the picture viewer, and the first entry of its image list is the stored
        // licence image.
        click(main, R.id.user_bus);
        Intent picture = nextStarted(main);
        assertEquals(ShowPictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://files.example/seed/photo3.png", ((List<?>) picture.getSerializableExtra("imagelist")).get(0));

        // A broker cannot also certify as a consultant: my_adviser only shows a toast and starts
        // nothing.
        click(main, R.id.my_adviser);
        assertEquals("您已是经纪人,不支持认证顾问", ShadowToast.getTextOfLatestToast());
        click(main, R.id.my_auth);
        assertEquals(CertifiBrokerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        open(main, R.id.my_wallet, MyWalletActivity.class);
    }

    @Test
    public void loggedOutTilesGoToLoginButAbout() {
        // No login here. login sets this flag true, and false makes the tiles behave as logged
        // out.
        SPStorage.setIsFirstUse(false);
        MainActivity main = minePage();
        click(main, R.id.my_wallet);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // my_broker still opens its screen without a login and goes to AboutActivity.
        click(main, R.id.my_broker);
        assertEquals(AboutActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheUserAndStopsPush() throws Exception {
        login("13800000502");
        MainActivity main = minePage();
        await(() -> "周敏".equals(text(main, R.id.username)));
        // my_set logs out straight away; no dialog is confirmed first.
        click(main, R.id.my_set);
        assertTrue(!SPStorage.getIsFirstUse());
        assertEquals(0, SPStorage.getCurrentID());
        assertEquals("", SPStorage.getCurrentUserPhone());
        assertTrue(JPushInterface.isPushStopped(main));
        Intent restart = nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK restarts the app on a new task, so no logged-in screen stays
        // behind, and the current page finishes.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void collectionsByTypeAreRemovedInEditMode() throws Exception {
        login("13800000501");
        MainActivity main = minePage();
        MyCollecttionActivity likes = open(main, R.id.my_collection, MyCollecttionActivity.class);
        await(() -> likes.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // The default tab is empty for this member; send_house switches to a tab with one saved
        // listing.
        assertEquals(0, count(likes, R.id.goods_rv));
        click(likes, R.id.send_house);
        await(() -> count(likes, R.id.goods_rv) == 1);
        assertEquals("运河人家 三房", rowText(likes, R.id.goods_rv, 0, R.id.house_title));

        // tv_right enters edit mode, and delete with nothing selected only shows a toast.
        click(likes, R.id.tv_right);
        click(likes, R.id.tv_delete);
        assertEquals("请选择要取消收藏的条目", ShadowToast.getTextOfLatestToast());
        // all_list selects every row; shownRow then lays the list out so its rows exist as
        // attached views before delete is tapped.
        click(likes, R.id.all_list);
        shownRow(likes, R.id.goods_rv, 0);
        click(likes, R.id.tv_delete);
        confirm();
        await(() -> count(likes, R.id.goods_rv) == 0 && likes.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // rent_house still shows its own saved item, so the removal only touched the tab it was
        // done on.
        click(likes, R.id.rent_house);
        await(() -> count(likes, R.id.goods_rv) == 1);
        assertEquals("西溪公寓 整租一室", rowText(likes, R.id.goods_rv, 0, R.id.house_title));
    }

    @Test
    public void shopListsForSaleAndSoldEditsAndDeletes() throws Exception {
        login("13800000501");
        MainActivity main = minePage();
        MyShopActivity shop = open(main, R.id.my_shop, MyShopActivity.class);
        await(() -> "李强".equals(text(shop, R.id.username)) && count(shop, R.id.goods_rv) == 1);
        assertEquals("滨江壹号", rowText(shop, R.id.goods_rv, 0, R.id.house_title));

        // Each sub-tab is reloaded through send_house, and the awaits tell them apart by the
        // listing title they show.
        click(shop, R.id.send_house);
        await(() -> count(shop, R.id.goods_rv) == 1 && "钱江花园 南北通透两房".equals(rowText(shop, R.id.goods_rv, 0, R.id.house_title)));
        click(shop, R.id.forsale_tv);
        await(() -> shop.findViewById(R.id.parentview).getVisibility() == View.GONE);
        click(shop, R.id.send_house);
        await(() -> count(shop, R.id.goods_rv) == 1 && "城东新苑 已售两房".equals(rowText(shop, R.id.goods_rv, 0, R.id.house_title)));
        assertEquals(1, count(shop, R.id.goods_rv));
        // Editing a sold listing is refused with a toast, and nothing starts.
        clickRow(shop, R.id.goods_rv, 0, R.id.edit_tv);
        assertEquals("已出售房源不支持编辑", ShadowToast.getTextOfLatestToast());
        clickRow(shop, R.id.goods_rv, 0, R.id.delete_tv);
        confirm();
        // Two awaits: the toast comes first, then the reloaded empty list with the overlay hidden.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> count(shop, R.id.goods_rv) == 0 && shop.findViewById(R.id.parentview).getVisibility() == View.GONE);

        click(shop, R.id.sold_tv);
        await(() -> shop.findViewById(R.id.parentview).getVisibility() == View.GONE);
        click(shop, R.id.send_house);
        await(() -> count(shop, R.id.goods_rv) == 1 && "钱江花园 南北通透两房".equals(rowText(shop, R.id.goods_rv, 0, R.id.house_title)));
        // This listing can be edited: edit starts the add screen with listing id 502 and type 4 as
        // int extras.
        clickRow(shop, R.id.goods_rv, 0, R.id.edit_tv);
        Intent edit = nextStarted(shop);
        assertEquals(AddSendHouseDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(502, edit.getIntExtra("id", 0));
        assertEquals(4, edit.getIntExtra("type", 0));
    }

    @Test
    public void filingsReceivedOpenTheirRecords() throws Exception {
        login("13800000501");
        MainActivity main = minePage();
        MyEwspaperActivity filings = open(main, R.id.my_newspaper, MyEwspaperActivity.class);
        assertEquals("我的报备", text(filings, R.id.title));
        await(() -> count(filings, R.id.goods_rv) == 1);
        assertEquals("钱江花园 南北通透两房", rowText(filings, R.id.goods_rv, 0, R.id.house_title));
        clickRow(filings, R.id.goods_rv, 0);
        Intent detail = nextStarted(filings);
        assertEquals(EwspaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        EwspaperDetailActivity records = Robolectric.buildActivity(EwspaperDetailActivity.class, detail).setup().get();
        assertEquals("报备详情", text(records, R.id.title));
        await(() -> count(records, R.id.goods_rv) == 1);
        // count leaves out headers and the footer, so adapter position 1 can exist while count is
        // 1; detail_tv on that row opens the record dialog.
        clickRow(records, R.id.goods_rv, 1, R.id.detail_tv);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EaspaperDetailDialog);
    }
}
