/*
 * Drives the listing detail screens (new home, resale, rental, office and shop) and the consultant
 * list under Robolectric against the app's HTTP API. Each test checks what a screen shows once its
 * data arrives and which screen, dialer intent or toast each button leads to. The static helpers
 * are also imported by ReportAndNewsTest: post sends one JSON request, login runs the SMS-code
 * login and writes the result into SPStorage, and open builds a screen with an "id" extra. The
 * stored login state decides whether favourite, cooperation and filing act or fall back, so tests
 * that need a user call login before opening the screen.
 */
package com.torrara.kdzf.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrara.kdzf.AppTest;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.house.AdviserActivity;
import com.torrara.kdzf.mvp.activity.house.CommentActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseInspectionActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseReportActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.activity.mine.MyShopActivity;
import com.torrara.kdzf.mvp.activity.news.NewsActivity;
import com.torrara.kdzf.mvp.activity.house.HouseMapActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsJobsTest extends AppTest {

    /** Posts a JSON body to the backend stand-in and returns its reply. */
    static JsonObject post(String endpoint, String json) throws Exception {
        // Writing a body after setDoOutput makes this a POST. The reply is read whole as UTF-8 and
        // parsed, so an error status throws from getInputStream rather than returning a reply.
        HttpURLConnection c = (HttpURLConnection) new URL("http://backend.example/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The try-with-resources closes the request body before the reply is read, which completes
        // the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getAsJsonObject throws if the reply's top level is an array or a primitive, so every
        // endpoint used here must answer with an object.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Logs in through member/sendMobileMessage and member/kdLogin and keeps the user as LoginActivity does. */
    static void login(String phone) throws Exception {
        // The reply to the code request is ignored. The code is read back afterwards through
        // backend.lastCode for the same phone, so this call must come before kdLogin.
        post("member/sendMobileMessage", "{\"phonenum\":\"" + phone + "\"}");
        // The phone number is spliced into the JSON unescaped, so it may only hold characters that
        // need no escaping, such as the digits used here.
        JsonObject data = post("member/kdLogin", "{\"phonenum\":\"" + phone + "\",\"msgcode\":\"" + backend.lastCode(phone) + "\"}")
                .getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        // These writes fill the same SPStorage slots that the screens read, so the user name slot
        // gets roleid and the level slot gets isPay, exactly as the code stores them.
        SPStorage.setCurrentToken(data.get("token").getAsInt());
        SPStorage.setCurrentID(user.get("id").getAsInt());
        SPStorage.setCurrentUserName(user.get("roleid").getAsString());
        SPStorage.setCurrentUserPhone(phone);
        SPStorage.setCurrentLevel(user.get("isPay").getAsString());
        SPStorage.setIsFirstUse(true);
    }

    /** The screen a list opens for a listing: extra "id". */
    static <T extends Activity> T open(Class<T> cls, int id) {
        // setup() carries the activity through create, start and resume. The listing data arrives
        // later, so callers wait on a shown field before asserting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String started(Activity a) {
        // Returns null when the last click started nothing, which lets a test assert the target
        // class without unpacking extras.
        Intent next = nextStarted(a);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void newHomeDetailShowsTheListingAndItsSideScreens() throws Exception {
        // Listing 300 is a seeded new home, and the title is awaited because it is set only after
        // the detail reply arrives.
        final HouseDetailActivity a = open(HouseDetailActivity.class, 300);
        await(() -> "锦绣华府".equals(text(a, R.id.house_title)));
        assertEquals("均价6万元/平", text(a, R.id.house_price));
        // The photo count text and the viewer's image list below both come to three for this
        // listing.
        assertEquals("共3张", text(a, R.id.house_number));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.house_type)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adviser_tv).getVisibility());

        click(a, R.id.house_img);
        Intent pictures = nextStarted(a);
        assertEquals(ShowPictureActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(3, ((List<?>) pictures.getSerializableExtra("imagelist")).size());

        // The map screen receives the position as one "latitude,longitude" string.
        click(a, R.id.latlon_img);
        Intent map = nextStarted(a);
        assertEquals(HouseMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("31.2036,121.5905", map.getStringExtra("latlon"));

        click(a, R.id.adviser_tv);
        assertEquals(AdviserActivity.class.getName(), started(a));
        click(a, R.id.add_comment);
        assertEquals(CommentActivity.class.getName(), started(a));

        // logged out, the favourite opens the login screen
        click(a, R.id.collection);
        assertEquals(LoginActivity.class.getName(), started(a));

        // detail tab coloured like the others
        click(a, R.id.detail_tv);
        // After the tab is clicked, its text colour is compared with the theme colour taken from
        // resources.
        assertEquals(a.getResources().getColor(R.color.theme_color), ((TextView) a.findViewById(R.id.detail_tv)).getCurrentTextColor());
    }

    @Test
    public void favouriteTogglesAndShareReportsItsResult() throws Exception {
        // Unlike the previous test, this one logs in first, so the favourite button posts to the
        // server instead of opening the login screen.
        login("13900000601");
        final HouseDetailActivity a = open(HouseDetailActivity.class, 300);
        await(() -> "锦绣华府".equals(text(a, R.id.house_title)));
        // Two clicks in a row add the favourite and then remove it, and each result is awaited as
        // its own toast.
        click(a, R.id.collection);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.collection);
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(a, R.id.house_share);
        // The share popup is taken from the application right after the click, before anything
        // else can open one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Thread.sleep(1000); // the share waits out TimeUtil.isFastClick's second
        pop.getContentView().findViewById(R.id.btn_share_wx).performClick();
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // the forms let a listing go out without photos: a new home, a rental and an office, each published with the
        // details of a seed listing of its kind and no photos, share without an image
        Object[][] listings = {{300, HouseDetailActivity.class, "分享成功"}, {303, HouseRentDetailActivity.class, "分享成功"},
                {302, HouseShopDetailActivity.class, "成功"}};
        // Each entry holds a seed listing id, the screen that shows it and the success toast
        // expected. The office screen's toast text differs from the other two.
        for (Object[] listing : listings) {
            // The seed's typeid and product_details are reused, so the published copy differs only
            // in its title and in having no photos.
            JsonObject seed = post("product/kdFindRoomInfo", "{\"id\":\"" + listing[0] + "\"}").getAsJsonObject("data");
            // The prefix makes the title differ from the seed's, so the wait below can only pass
            // on the new listing.
            String title = "无图" + seed.get("title").getAsString();
            JsonObject form = new JsonObject();
            form.addProperty("token", String.valueOf(SPStorage.getCurrentToken()));
            form.addProperty("typeid", seed.get("typeid").getAsString());
            form.addProperty("productname", title);
            form.addProperty("title", title);
            // product_details goes out as its JSON text through toString(), not as a nested
            // object, under the key product_details_string.
            form.addProperty("product_details_string", seed.get("product_details").toString());
            int id = post("product/kdPublishRoomInfo", form.toString()).getAsJsonObject("data").get("id").getAsInt();
            final Activity detail = open((Class<? extends Activity>) listing[1], id);
            await(() -> title.equals(text(detail, R.id.house_title)));
            // Clearing the toasts stops a success toast from an earlier round from satisfying this
            // round's wait.
            ShadowToast.reset();
            click(detail, R.id.house_share);
            // The same one-second gap as the first share is kept before the share button is
            // pressed.
            Thread.sleep(1000);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_wx).performClick();
            await(() -> listing[2].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void callingTheSalesOfficeAsksThenDials() throws Exception {
        // The call permission is granted before the click, because the test expects the confirm
        // button to lead straight to an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final HouseDetailActivity a = open(HouseDetailActivity.class, 300);
        await(() -> "锦绣华府".equals(text(a, R.id.house_title)));
        click(a, R.id.phone_text);
        // The phone text first shows a confirm dialog, and only its confirm button starts the
        // call.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_confirm).performClick();
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02150001234", call.getDataString());
    }

    /** Pulls the screen's SwipeRefreshLayout (id btn_switch_dir) as a user would. */
    static void refresh(Activity a) throws Exception {
        // Reflection reads the private mListener field of the support SwipeRefreshLayout and calls
        // onRefresh directly, which skips the drag gesture. Renaming that field in the support
        // library would break this helper.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.btn_switch_dir))).onRefresh();
    }

    @Test
    public void resaleDetailLeadsToOwnerShopReportCallAndCooperation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The user logged in here is not the listing's owner. ownListingRefusesCooperation logs in
        // as the owner, and the two tests together cover both branches of the cooperation button.
        login("13800000004");
        final HouseSendDetailActivity a = open(HouseSendDetailActivity.class, 301);
        await(() -> "张江 两室 满五唯一".equals(text(a, R.id.house_title)));

        // The owner's name opens that owner's shop, and the shop is passed the owner's member id,
        // 2.
        click(a, R.id.username);
        Intent shop = nextStarted(a);
        assertEquals(MyShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("id", 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.zhen).getVisibility());
        click(a, R.id.zhen);
        assertEquals(HouseReportActivity.class.getName(), started(a));
        click(a, R.id.house_news);
        assertEquals(NewsActivity.class.getName(), started(a));

        // As on the new home screen, dialing goes through the confirm dialog and reaches the
        // owner's number.
        click(a, R.id.phone_tv);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals("tel:13800000002", nextStarted(a).getDataString());

        assertEquals(View.VISIBLE, a.findViewById(R.id.hezuo_tv).getVisibility());
        click(a, R.id.hezuo_tv);
        Intent cooperation = nextStarted(a);
        assertEquals(HouseInspectionActivity.class.getName(), cooperation.getComponent().getClassName());
        // The cooperation screen receives the listing id, not the owner's id.
        assertEquals(301, cooperation.getIntExtra("id", 0));
    }

    @Test
    public void ownListingRefusesCooperation() throws Exception {
        // Logged in as the listing's owner, the cooperation button still shows but is refused.
        login("13800000002");
        final HouseSendDetailActivity a = open(HouseSendDetailActivity.class, 301);
        await(() -> "张江 两室 满五唯一".equals(text(a, R.id.house_title)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.hezuo_tv).getVisibility());
        click(a, R.id.hezuo_tv);
        assertEquals("暂不支持向本人发起合作", ShadowToast.getTextOfLatestToast());
        // The refusal only shows a toast, so no screen may be started.
        assertEquals(null, nextStarted(a));
    }

    @Test
    public void rentAndShopDetailsOpenMessagesAndKeepOnePositionAfterRefresh() throws Exception {
        final HouseRentDetailActivity rent = open(HouseRentDetailActivity.class, 303);
        await(() -> "陆家嘴 整租 两室".equals(text(rent, R.id.house_title)));
        click(rent, R.id.house_news);
        assertEquals(NewsActivity.class.getName(), started(rent));

        final HouseShopDetailActivity shop = open(HouseShopDetailActivity.class, 302);
        await(() -> "张江写字楼出售".equals(text(shop, R.id.house_title)));
        // an office for sale is priced in 元, as its form writes it
        assertEquals("504万元", text(shop, R.id.house_price));
        // On the office screen the house_type view holds the price per square metre, while
        // house_price holds the total.
        assertEquals("4.2万元/m²", text(shop, R.id.house_type));
        click(shop, R.id.house_news);
        assertEquals(NewsActivity.class.getName(), started(shop));
        ((TextView) shop.findViewById(R.id.house_title)).setText("");
        refresh(shop);
        await(() -> "张江写字楼出售".equals(text(shop, R.id.house_title)));
        click(shop, R.id.latlon_img);
        // After the reload, the map button still passes the listing's single position unchanged.
        assertEquals("31.2036,121.5905", nextStarted(shop).getStringExtra("latlon"));

        final HouseSendDetailActivity send = open(HouseSendDetailActivity.class, 301);
        await(() -> "张江 两室 满五唯一".equals(text(send, R.id.house_title)));
        ((TextView) send.findViewById(R.id.house_title)).setText("");
        refresh(send);
        await(() -> "张江 两室 满五唯一".equals(text(send, R.id.house_title)));
        click(send, R.id.latlon_img);
        assertEquals("31.2036,121.5905", nextStarted(send).getStringExtra("latlon"));

        // a shop to let lists 起租期 first, above the 类别 that came before it
        final HouseShopDetailActivity toLet = open(HouseShopDetailActivity.class, 139);
        await(() -> "张江商铺出租".equals(text(toLet, R.id.house_title)));
        LinearLayout line1 = toLet.findViewById(R.id.line1);
        // The order check reads the first two children of line1 by index, so adding another view
        // before them would shift these positions.
        assertTrue(((TextView) line1.getChildAt(0)).getText().toString().startsWith("起租期:"));
        assertTrue(((TextView) line1.getChildAt(1)).getText().toString().startsWith("类别:"));
    }

    @Test
    public void allConsultantsOpenTheirPageDialAndWechat() throws Exception {
        final AdviserActivity a = open(AdviserActivity.class, 300);
        // The list's RecyclerView sits two levels inside goods_rv and is reached by child index,
        // so the nesting of that layout must stay as it is.
        final android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView)
                ((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.goods_rv)).getChildAt(0)).getChildAt(0);
        // The wait needs at least three bound rows before the first row is read.
        await(() -> rows.getChildCount() >= 3);
        View first = rows.getChildAt(0);
        assertEquals("王磊", ((TextView) first.findViewById(R.id.adviser_name)).getText().toString());

        first.findViewById(R.id.adviser_img).performClick();
        Intent page = nextStarted(a);
        assertEquals(com.torrara.kdzf.mvp.activity.mine.AdviserDetailActivity.class.getName(), page.getComponent().getClassName());
        // The consultant page receives the whole member bean as a serializable extra, and its id
        // here is 2.
        assertEquals(2, ((com.torrara.kdzf.mvp.bean.HouseDetailBean.MemberBean) page.getSerializableExtra("bean")).getId());
        // The page is built from the captured intent, so it is checked with the same bean that the
        // list passed.
        Activity papers = Robolectric.buildActivity(com.torrara.kdzf.mvp.activity.mine.AdviserDetailActivity.class, page).setup().get();
        assertTrue(papers.findViewById(R.id.tv_work_card).isShown() && papers.findViewById(R.id.tv_email).isShown());
        assertEquals("名片|工牌|邮箱", text(papers, R.id.card_tv) + "|" + text(papers, R.id.tv_work_card) + "|" + text(papers, R.id.tv_email));

        // From the consultant row the call starts at once, with no confirm dialog in between.
        first.findViewById(R.id.adviser_phone).performClick();
        assertEquals("tel:13800000002", nextStarted(a).getDataString());
        first.findViewById(R.id.adviser_wechat).performClick();
        assertEquals("该用户暂未绑定微信二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brokerFilesAClientFromTheNewHome() throws Exception {
        login("13800000002");
        final HouseDetailActivity a = open(HouseDetailActivity.class, 300);
        await(() -> "锦绣华府".equals(text(a, R.id.house_title)));
        // Once logged in as this broker, the filing button and its divider line are shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.initiate_tv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_id).getVisibility());
        click(a, R.id.initiate_tv);
        Intent filing = nextStarted(a);
        assertEquals(com.torrara.kdzf.mvp.activity.house.AddNewspaperActivity.class.getName(), filing.getComponent().getClassName());
        // The filing form receives the project's name and id from the detail screen.
        assertEquals("锦绣华府", filing.getStringExtra("name"));
        assertEquals(300, filing.getIntExtra("id", 0));
    }
}
