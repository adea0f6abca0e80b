/*
 * Publishes and edits listings through the real forms and checks what the backend stub stores.
 * Tests sign in over HTTP, then open a form from a home-page dialog tile or from a hand-built edit
 * Intent. They fill the form through text fields, picker dialogs, tag clicks and faked
 * photo-selector results, tap publish, and inspect the store. Before each test, four collections
 * are deep-copied, and after it they are refilled, so published rows and edited fields do not leak
 * into other tests. Screens a form starts, such as the floor-plan editor or the adviser list, are
 * built from the captured Intent, and returnResult hands their result back.
 */
package com.torrara.kdzf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrara.kdzf.mvp.activity.house.AddNewHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddRentHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddSendHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendClassActivity;
import com.torrara.kdzf.mvp.activity.mine.MarginActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing and editing listings, from the home page's dialogs or MyShopActivity's edit, against stubs/backend. */
public class PublishingTest extends HomeAreaTest {

    /**
     * Maps each collection name to the copies taken before the test. keepData fills it and
     * restoreData reads it.
     */
    private final java.util.Map<String, java.util.List<JsonObject>> kept = new java.util.HashMap<>();

    /** Keeps the data these tests change, so that the other areas' tests find the seed as it was. */
    @Before
    public void keepData() throws Exception {
        // deepCopy is needed because tests change rows in place; a shallow copy would bring the
        // changed objects back.
        for (String name : new String[]{"products", "files", "product_detail", "pclogins"}) {
            java.util.List<JsonObject> copy = new ArrayList<>();
            for (JsonObject item : store().list(name)) {
                copy.add(item.deepCopy());
            }
            kept.put(name, copy);
        }
    }

    @org.junit.After
    public void restoreData() throws Exception {
        for (java.util.Map.Entry<String, java.util.List<JsonObject>> e : kept.entrySet()) {
            // Cleared and refilled in place, since the store is reached only through list(name).
            // Rows added during the test disappear and the saved copies return.
            store().list(e.getKey()).clear();
            store().list(e.getKey()).addAll(e.getValue());
        }
    }

    @Before
    public void grantPhotoPermissions() {
        // Grants the camera and storage permissions before each test for the photo and scan flows
        // these tests drive.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in through member/sendMobileMessage + member/kdLogin and keeps the session as LoginActivity does. */
    static void signIn(String phone) throws Exception {
        // The code request must come first: kdLogin checks the code that backend.lastCode reads
        // for this phone, so the two calls cannot be swapped.
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url("http://api.example/api/member/sendMobileMessage")
                .post(new FormBody.Builder().add("phonenum", phone).build()).build()).execute().close();
        String reply = client.newCall(new Request.Builder().url("http://api.example/api/member/kdLogin")
                .post(new FormBody.Builder().add("phonenum", phone).add("msgcode", backend.lastCode(phone)).build())
                .build()).execute().body().string();
        JsonObject data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        // Each field is stored as it stands: token and id as ints, roleid through
        // setCurrentUserName and isPay through setCurrentLevel. A reply missing any of these
        // fields fails here with a NullPointerException.
        SPStorage.setCurrentToken(data.get("token").getAsInt());
        SPStorage.setCurrentID(user.get("id").getAsInt());
        SPStorage.setCurrentUserName(user.get("roleid").getAsString());
        SPStorage.setCurrentUserPhone(user.get("phonenum").getAsString());
        SPStorage.setCurrentLevel(user.get("isPay").getAsString());
        SPStorage.setIsFirstUse(true);
    }

    /** Shows the dialog and taps its tile at index. */
    static void pickTile(Dialog dialog, int index) {
        // The tiles exist as children only after measure and layout. A width of exactly 1080 with
        // unbounded height keeps the grid from being cut off, so index counts from the first tile.
        // Idling the main looper runs whatever the click posted before the caller reads the
        // started Intent.
        dialog.show();
        RecyclerView tiles = dialog.findViewById(R.id.my_customer);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        tiles.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page (MainActivity's page 0) once its categories have come. */
    static MainActivity openHome() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the rent-publish label, which shows once the category row has arrived.
        await(() -> shows(main, "发布租房"));
        return main;
    }

    /** Taps the home category, then the tile of the dialog it shows: the Intent of the form the home page starts. */
    static Intent publishFromHome(String category, int tile) throws Exception {
        MainActivity main = openHome();
        tap(main, category);
        // Tile indexes mean different forms for different roles: index 0 of the publish dialog
        // opens type 3 for the broker but type 1 for the developer.
        pickTile(ShadowDialog.getLatestDialog(), tile);
        return nextStarted(main);
    }

    /** The listing of that typeid published last. */
    static JsonObject latest(String typeid) throws Exception {
        // Published rows are appended, so the last match is the newest. With no match, get(-1)
        // throws IndexOutOfBoundsException.
        java.util.List<JsonObject> found = store().filter("products", p -> p.get("typeid").getAsString().equals(typeid));
        return found.get(found.size() - 1);
    }

    /** Taps publish (TimeUtil.isFastClick lets one tap through a second). */
    static void publish(Activity a) throws InterruptedException {
        // Sleeping before the click, not after, also spaces a publish from an earlier publish in
        // the same test.
        Thread.sleep(1100);
        click(a, R.id.house_btn);
    }

    /** Shares through the pop the form shows (TimeUtil.isFastClick again lets one tap through a second). */
    static void share(int platform) throws Exception {
        // The share popup appears only after a publish is confirmed, so the test awaits it before
        // pausing and tapping the chosen platform's button.
        await(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Thread.sleep(1100);
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(platform).performClick();
    }

    /**
     * Works on any TextView, so fields normally filled by a picker or another screen can be given
     * a value directly.
     */
    static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Opens the picker behind the view and confirms its first choice. */
    static void pick(Activity a, int id) {
        click(a, id);
        // Confirming without turning the wheel takes the picker's first entry; for example, one
        // room on the floor-plan room count.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_picker_confirm).performClick();
    }

    static String photo(String name) throws Exception {
        // Writes a 40x30 PNG into the cache folder, overwriting any earlier file of the same name,
        // and returns its path. The contract test also relies on the file existing so that
        // Documents can point at it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Picks the photos through the selector the form starts for requestCode. */
    static void choosePhotos(Activity a, int id, String... paths) {
        click(a, id);
        // Passes the selector Intent itself back, so the result reaches the form under the request
        // code it used. The paths go in select_result as a string list.
        Intent selector = nextStarted(a);
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(java.util.Arrays.asList(paths))));
    }

    /** The broker's commission, set in CommissionDialog. */
    static void commission(Activity a, String percent) {
        click(a, R.id.house_commission);
        // The typed value becomes the percentage, and the dialog's confirm button writes it into
        // the commission field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(percent);
        dialog.findViewById(R.id.tv_determine).performClick();
    }

    static void tapTag(Activity a, int id, int index) {
        // Each tag is one direct child of the layout, so index picks a tag in list order. The
        // layout must already hold its tags, which the tests await first.
        TagFlowLayout tags = a.findViewById(id);
        tags.getChildAt(index).performClick();
    }

    /** The common fields of the resale and rent forms. */
    static void fillHouse(Activity a) {
        // Sets every shared field to a value that passes validation, such as storey 5 of 12 and
        // area 80. Tests then change a single field to reach a specific toast.
        text(a, R.id.house_name, "阳光花园");
        text(a, R.id.house_title, "南北通透两房");
        pick(a, R.id.house_hu);
        text(a, R.id.house_area, "80");
        text(a, R.id.house_storey, "5");
        text(a, R.id.house_allstorey, "12");
        pick(a, R.id.house_direction);
        text(a, R.id.house_price, "400");
        pick(a, R.id.house_decorate);
        text(a, R.id.house_atea, "浦东新区-张江");
        pick(a, R.id.house_class);
        text(a, R.id.house_time, "周末");
        text(a, R.id.house_username, "王磊");
        text(a, R.id.house_phone, "13800000002");
        text(a, R.id.house_describe, "采光好");
        text(a, R.id.house_ambitus, "商场");
        text(a, R.id.house_unob, "2号线");
    }

    @Test
    public void brokerPublishesResaleSharesItAndItGoesLive() throws Exception {
        signIn("13800000002");
        // Broker, tile 0 opens the resale form with type 3, which is saved below as typeid 4.
        Intent intent = publishFromHome("发布房源", 0);
        assertEquals(3, intent.getIntExtra("type", 0));
        final AddSendHouseDetailActivity form = Robolectric.buildActivity(AddSendHouseDetailActivity.class, intent).setup().get();
        // a broker's form has no distribution switch and no deed photo
        assertFalse(form.findViewById(R.id.distribution_img).isShown());
        assertFalse(form.findViewById(R.id.housebook_img).isShown());
        await(() -> ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        fillHouse(form);
        text(form, R.id.house_hao, "3号楼");
        pick(form, R.id.house_year);
        pick(form, R.id.house_lift);
        pick(form, R.id.house_supply);
        tapTag(form, R.id.id_flowlayout, 1);
        commission(form, "2");
        pick(form, R.id.com_source);
        choosePhotos(form, R.id.house_img, photo("a.png"), photo("b.png"));
        assertEquals("2", ((TextView) form.findViewById(R.id.house_imgsize)).getText().toString());
        // An area of 0 gets past the alert but is refused with the area toast. Setting it back to
        // 80 lets the next publish succeed.
        text(form, R.id.house_area, "0");
        publish(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals("请填写正确的建筑面积", ShadowToast.getTextOfLatestToast());
        text(form, R.id.house_area, "80");

        // A successful publish shows a confirm alert, then the share popup, and the form finishes
        // only after a platform is tapped.
        publish(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        share(R.id.btn_share_wx);
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Looked up by its title. A broker's resale goes live at once (isvalid 1), both photos are
        // filed against its new id, and the floor detail starts with storey and total floors.
        JsonObject saved = store().findBy("products", "title", "南北通透两房");
        assertEquals("4", saved.get("typeid").getAsString());
        assertEquals("1", saved.get("isvalid").getAsString());
        assertEquals(2, store().filter("files", f -> f.get("foreignid").getAsInt() == saved.get("id").getAsInt()).size());
        assertTrue(saved.get("product_details").toString().contains("\"title\":\"楼层\",\"detail\":\"5层/12层/"));
        assertTrue(saved.get("product_details").toString().contains("\"title\":\"楼栋号\",\"detail\":\"3号楼\""));

        // it reads in the resale list as a seeded listing does: its price in its row, found by its district
        MainActivity main = openHome();
        tap(main, "二手房");
        final Activity list = Robolectric.buildActivity(HouseSendClassActivity.class, nextStarted(main)).setup().get();
        awaitCount(list, listed(typeid("4")));
        tap(list, "区域");
        tap(list, "浦东新区");
        tap(list, "张江");
        awaitCount(list, listed(typeid("4").and(p -> field(p, "district").equals("上海市-上海市-浦东新区-张江"))));
        await(() -> shows(list, "南北通透两房"));
        View row = (View) texts(list.getWindow().getDecorView(), "南北通透两房").get(0).getParent().getParent();
        // The row shows the typed price 400 with its unit.
        assertEquals("400万元", ((TextView) row.findViewById(R.id.house_price)).getText().toString());
    }

    @Test
    public void ownerEditsResaleFromMyShopFilledBackPhotoRemovedSavedWithItsId() throws Exception {
        signIn("13800000002");
        // Builds an edit Intent for existing listing 400 with type 4, the stored typeid, rather
        // than the publish type 3.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddSendHouseDetailActivity.class).putExtra("id", 400).putExtra("type", 4);
        final AddSendHouseDetailActivity form = Robolectric.buildActivity(AddSendHouseDetailActivity.class, edit).setup().get();
        // Waits until the detail reply has filled the title before reading the other fields.
        await(() -> ((TextView) form.findViewById(R.id.house_title)).length() > 0);
        assertEquals("编辑二手房源", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertEquals("6", ((TextView) form.findViewById(R.id.house_storey)).getText().toString());
        assertEquals("18", ((TextView) form.findViewById(R.id.house_allstorey)).getText().toString());
        assertEquals("南北", ((TextView) form.findViewById(R.id.house_direction)).getText().toString());
        final TagFlowLayout features = form.findViewById(R.id.id_flowlayout);
        await(() -> features.getChildCount() > 0);
        if (features.getSelectedList().isEmpty()) {
            // the detail's tags are ticked only when the tag list came first (the two replies race)
            tapTag(form, R.id.id_flowlayout, 0);
        }

        // Laid out by hand so that the first photo's delete button exists. Deleting removes the
        // file row with id 400 from the store right away, before any publish.
        final RecyclerView photos = form.findViewById(R.id.myrecy_img);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        photos.layout(0, 0, 1080, photos.getMeasuredHeight());
        photos.getChildAt(0).findViewById(R.id.delete).performClick();
        await(() -> photos.getAdapter().getItemCount() == 0);
        assertEquals(null, store().find("files", 400));

        text(form, R.id.house_title, "阳光花园 精装三房 急售");
        publish(form);
        await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The save keeps id 400 and typeid 4, so the listing is updated rather than a new one
        // added.
        JsonObject saved = store().find("products", 400);
        assertEquals("阳光花园 精装三房 急售", saved.get("title").getAsString());
        assertEquals("4", saved.get("typeid").getAsString());
    }

    @Test
    public void unpaidUserIsSentToPayTheDepositBeforeRenting() throws Exception {
        signIn("13800000001");
        // Counted before publishing, so the final check proves nothing was stored.
        int listings = store().list("products").size();
        Intent intent = publishFromHome("发布租房", 0);
        assertEquals(7, intent.getIntExtra("type", 0));
        final AddRentHouseDetailActivity form = Robolectric.buildActivity(AddRentHouseDetailActivity.class, intent).setup().get();
        await(() -> ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        // The form is still empty, yet the unpaid state is caught before any field check.
        // Confirming the alert starts MarginActivity.
        publish(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals(MarginActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertEquals(listings, store().list("products").size());
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedWithTheFormsToast() throws Exception {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSendHouseDetailActivity.class).putExtra("type", 3);
        final AddSendHouseDetailActivity form = Robolectric.buildActivity(AddSendHouseDetailActivity.class, intent).setup().get();
        await(() -> ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        // Each publish shows the toast of the first failing check, so the steps below follow the
        // form's order: name, floors, phone, commission, deed photo.
        publish(form);
        assertEquals("请填写小区名称", ShadowToast.getTextOfLatestToast());
        fillHouse(form);
        // A total of 3 floors below the storey 5 set by fillHouse gives the floor toast.
        text(form, R.id.house_allstorey, "3");
        publish(form);
        assertEquals("请填写正确的楼层信息", ShadowToast.getTextOfLatestToast());
        text(form, R.id.house_allstorey, "12");
        pick(form, R.id.house_year);
        pick(form, R.id.house_lift);
        pick(form, R.id.house_supply);
        // A seven-digit phone is refused.
        text(form, R.id.house_phone, "1380000");
        publish(form);
        assertEquals("请填写您正确的联系电话", ShadowToast.getTextOfLatestToast());
        text(form, R.id.house_phone, "13800000001");
        tapTag(form, R.id.id_flowlayout, 0);
        publish(form);
        assertEquals("请选择佣金比例", ShadowToast.getTextOfLatestToast());
        click(form, R.id.house_commission);
        // Confirming without moving the wheel gives its first percentage, 1%.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick(); // the wheel as it opens
        assertEquals("房屋成交总价的1%", ((TextView) form.findViewById(R.id.house_commission)).getText().toString());
        // This member's form shows the deed photo, which the broker's form hides. Turning
        // distribution on hides the commission field, so the next failure is the missing deed
        // photo.
        assertTrue(form.findViewById(R.id.housebook_img).isShown());
        click(form, R.id.distribution_img);
        assertFalse(form.findViewById(R.id.house_commission).isShown());
        publish(form);
        assertEquals("请上传房本图片", ShadowToast.getTextOfLatestToast());
    }

    /** The common fields of the office and shop forms. */
    static void fillPremises(Activity a) {
        // Fills the fields that the office and shop forms share. Each test sets the sale-only or
        // rent-only fields itself.
        text(a, R.id.house_name, "静安新城");
        text(a, R.id.house_title, "临街铺面");
        text(a, R.id.house_area, "120");
        text(a, R.id.house_storey, "1");
        text(a, R.id.house_allstorey, "20");
        text(a, R.id.house_price, "8");
        pick(a, R.id.house_decorate);
        text(a, R.id.house_atea, "静安区-大宁");
        pick(a, R.id.house_class);
        text(a, R.id.house_username, "林女士");
        text(a, R.id.house_phone, "13800000001");
    }

    @Test
    public void ordinaryUserPublishesOfficeSaleWithDeedPhotoForReview() throws Exception {
        signIn("13800000001");
        // Ordinary member, tile 1 opens the office-sale form with type 5, the same typeid it is
        // saved under. classOf resolves the form class from the Intent.
        Intent intent = publishFromHome("发布房源", 1);
        assertEquals(5, intent.getIntExtra("type", 0));
        final Activity form = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        assertEquals("发布写字楼出售", ((TextView) form.findViewById(R.id.title)).getText().toString());
        final View busy = form.findViewById(R.id.parentview);
        // parentview stays visible while the form is busy. The test waits for it to go both before
        // filling and again after choosing the deed photo, before publishing.
        await(() -> busy.getVisibility() == View.GONE);
        fillPremises(form);
        pick(form, R.id.house_year);
        text(form, R.id.house_sendpropertycost, "5");
        commission(form, "2");
        choosePhotos(form, R.id.housebook_img, photo("deed.png"));
        await(() -> busy.getVisibility() == View.GONE);
        publish(form);
        await(form::isFinishing);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject saved = latest("5");
        assertEquals("静安新城", saved.get("productname").getAsString());
        assertTrue(saved.get("roomimg").getAsString().startsWith("http://files.example/upload/"));
        // An ordinary member's sale waits for review: isvalid 0 and the review toast instead of
        // the plain success toast.
        assertEquals("0", saved.get("isvalid").getAsString());
    }

    @Test
    public void brokerRentsOutShopAndSharesIt() throws Exception {
        signIn("13800000002");
        // Broker, tile 3 of the rent dialog opens the shop-rental form with type 10, which is
        // saved as typeid 10 and goes live at once.
        Intent intent = publishFromHome("发布租房", 3);
        assertEquals(10, intent.getIntExtra("type", 0));
        final Activity form = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        final View busy = form.findViewById(R.id.parentview);
        await(() -> busy.getVisibility() == View.GONE);
        fillPremises(form);
        pick(form, R.id.house_status);
        pick(form, R.id.house_pay);
        text(form, R.id.house_from, "2019-06-01");
        text(form, R.id.house_end, "1个月");
        text(form, R.id.house_propertycost, "10");
        // Here commission is a picker whose first choice is confirmed, unlike the resale form,
        // where a percentage is typed into a dialog.
        pick(form, R.id.house_commission);
        publish(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        share(R.id.btn_share_circle);
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = latest("10");
        assertEquals("1", saved.get("isvalid").getAsString());
    }

    /** The list inside a view (an EasyRecyclerView holds one). */
    static RecyclerView list(View view) {
        // Searches depth-first and returns the first RecyclerView found, the view itself included.
        // It returns null when the tree holds none, and its callers then fail with a
        // NullPointerException.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out and taps its row at index. */
    static void tapRow(View view, int index) {
        RecyclerView rows = list(view);
        // Height is capped at 1920, so only rows that fit are created, and index must fall among
        // them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        rows.getChildAt(index).performClick();
        // Idles the looper so the row's click work runs before the caller checks whether the
        // screen finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The cast is unchecked, so a non-Activity class only fails later. A missing class
            // throws an AssertionError that wraps the ClassNotFoundException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result the started activity set back to the one that started it. */
    static void returnResult(Activity from, Intent started, Activity child) {
        // The started Intent identifies the request, so the child's result code and data reach the
        // parent's onActivityResult as if the child had returned normally.
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void developerPublishesNewDevelopmentWithFloorPlanForReview() throws Exception {
        signIn("13800000003");
        // Gives member 3 a development name, which the form uses as the title's starting value.
        store().find("members", 3).addProperty("productname", "七宝新城");
        Intent intent = publishFromHome("发布房源", 0);
        // Developer, tile 0 opens the new-development form with type 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        final Activity form = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        final View busy = form.findViewById(R.id.parentview);
        await(() -> busy.getVisibility() == View.GONE);
        assertEquals("发布出售信息", ((TextView) form.findViewById(R.id.title)).getText().toString());
        // the title starts as the developer's development, and the developer's own wording is kept
        await(() -> ((TextView) form.findViewById(R.id.house_title)).getText().toString().equals("七宝新城"));
        text(form, R.id.house_title, "七宝新城二期");
        pick(form, R.id.house_lift);
        text(form, R.id.house_unitprice, "65000");
        text(form, R.id.house_atea, "闵行区-七宝");
        pick(form, R.id.house_class);
        pick(form, R.id.house_intime);
        text(form, R.id.house_describe, "提前一天报备");
        text(form, R.id.house_unob, "签约后结佣");
        text(form, R.id.house_phone, "021-12345678");
        text(form, R.id.house_name, "七宝镇漕宝路200号");
        publish(form);
        // Publishing reports the missing opening time first and, once that is picked, the missing
        // floor plan.
        assertEquals("开盘时间不能为空", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.house_year);
        publish(form);
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());

        click(form, R.id.apartment_btn);
        Intent planIntent = nextStarted(form);
        final Activity plan = Robolectric.buildActivity(classOf(planIntent), planIntent).setup().get();
        assertEquals("添加户型", ((TextView) plan.findViewById(R.id.title)).getText().toString());
        // Takes the picker's first room count, which is saved later as "1室0厅0卫" in the plan entry.
        pick(plan, R.id.shi);
        text(plan, R.id.area, "90");
        text(plan, R.id.price, "585");
        click(plan, R.id.btnSubmit);
        // The plan screen refuses to submit without an image. Once the upload's busy view has
        // gone, submitting finishes the screen.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        choosePhotos(plan, R.id.apartment_img, photo("plan.png"));
        final View planBusy = plan.findViewById(R.id.parentview);
        await(() -> planBusy.getVisibility() == View.GONE);
        click(plan, R.id.btnSubmit);
        assertTrue(plan.isFinishing());
        returnResult(form, planIntent, plan);

        // the contract comes from the system's document picker, as a content:// URI
        click(form, R.id.contract);
        Intent document = nextStarted(form);
        // The picker asks for PDFs. The returned content URI is resolved by Documents, registered
        // under the authority documents, to the contract.png file created just before.
        assertEquals("application/pdf", document.getType());
        photo("contract.png");
        Robolectric.setupContentProvider(Documents.class, "documents");
        shadowOf(form).receiveResult(document, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents/contract")));
        // The contract field shows the file name taken from the resolved path.
        await(() -> ((TextView) form.findViewById(R.id.contract)).getText().toString().equals("contract.png"));

        publish(form);
        await(form::isFinishing);
        assertEquals("房源已提交至后台人工审核", ShadowToast.getTextOfLatestToast());
        JsonObject saved = latest("1");
        // New developments go to manual review with isvalid 7. The plan image and the contract are
        // both saved as uploaded file URLs inside product_details.
        assertEquals("7", saved.get("isvalid").getAsString());
        assertEquals("七宝新城二期", saved.get("productname").getAsString());
        String details = saved.get("product_details").toString();
        assertTrue(details, details.contains("1室0厅0卫") && details.contains("http://files.example/upload/"));
        assertTrue(details, details.contains("\"title\":\"合同\",\"detail\":\"http://files.example/upload/"));

        // editing a development ticks its features when its detail comes before the feature list
        TestScheduler held = new TestScheduler();
        // While the handler is set, all work scheduled on the io scheduler waits on held. The edit
        // form's requests therefore queue during setup, the detail is fetched here and passed to
        // onHouseDetail first, and triggerActions releases the feature list afterwards.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddNewHouseDetailActivity.class).putExtra("id", 300).putExtra("type", 1);
        AddNewHouseDetailActivity editing = Robolectric.buildActivity(AddNewHouseDetailActivity.class, edit).setup().get();
        try (okhttp3.Response reply = new OkHttpClient().newCall(new Request.Builder().url("http://api.example/api/product/kdFindRoomInfo")
                .post(new FormBody.Builder().add("id", "300").build()).build()).execute()) {
            editing.onHouseDetail(new Gson().fromJson(JsonParser.parseString(reply.body().string()).getAsJsonObject().get("data"), HouseDetailBean.class));
        } finally {
            // Reset in finally so that a failure cannot leave later tests with a frozen io
            // scheduler.
            RxJavaPlugins.reset();
        }
        held.triggerActions();
        TagFlowLayout features = editing.findViewById(R.id.id_flowlayout);
        await(() -> features.getChildCount() > 0);
        // Only the first tag is ticked, even though the tag list arrived after the detail.
        assertEquals(java.util.Collections.singleton(0), features.getSelectedList());
    }

    /** The system's document picker as the form gets a file back: content://documents/<name> is <name>.png in the cache folder. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns but each row has one value.
            // A projection of any other length makes addRow throw IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png").getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void brokerFilesClientWithConsultantPickedFromTheDevelopment() throws Exception {
        signIn("13800000002");
        // Opens the report form directly with a development's name and id 401.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.torrara.kdzf.mvp.activity.house.AddNewspaperActivity.class)
                .putExtra("name", "城建新苑").putExtra("id", 401);
        final Activity form = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        click(form, R.id.btnLogin);
        // Submitting first requires a viewing time.
        assertEquals("预约带看时间不能为空", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.paper_time);

        click(form, R.id.paper_user);
        Intent adviserIntent = nextStarted(form);
        // Opened with type 1, the adviser list shows the development's two advisers. Tapping row
        // 1, the second, finishes the list and its name fills the field.
        assertEquals(1, adviserIntent.getIntExtra("type", 0));
        final Activity advisers = Robolectric.buildActivity(classOf(adviserIntent), adviserIntent).setup().get();
        await(() -> list(advisers.findViewById(R.id.goods_rv)).getAdapter().getItemCount() == 2);
        tapRow(advisers.findViewById(R.id.goods_rv), 1);
        assertTrue(advisers.isFinishing());
        returnResult(form, adviserIntent, advisers);
        assertTrue(((TextView) form.findViewById(R.id.paper_user)).getText().toString().startsWith("陈明"));

        text(form, R.id.paper_name, "赵先生");
        // Types eleven digits, one per child box. Setting box index 10, the last one, to 8 makes
        // the form read the full number again with the new final digit.
        typeDigits(form.findViewById(R.id.verificationCodeInput), "13912345670");
        // a corrected digit gives the whole number again
        ((EditText) ((ViewGroup) form.findViewById(R.id.verificationCodeInput)).getChildAt(10)).setText("8");
        text(form, R.id.paper_remarks, "周六下午");
        click(form, R.id.btnLogin);
        await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The filing is a product_detail row for product 401, titled as a report. Its detail field
        // is a JSON string holding the customer phone and the adviser as member id 3.
        JsonObject filed = store().findBy("product_detail", "productid", "401");
        JsonObject detail = JsonParser.parseString(filed.get("detail").getAsString()).getAsJsonObject();
        assertEquals("13912345678", detail.get("客户电话").getAsString());
        assertEquals("3", detail.get("对接人").getAsString());
        assertEquals("报备信息", filed.get("title").getAsString());
    }

    @Test
    public void scannedPcLoginIsConfirmed() throws Exception {
        signIn("13800000002");
        MainActivity main = openHome();
        click(main, R.id.btnLogin);
        Intent scan = nextStarted(main);
        assertEquals("com.google.zxing.client.android.CaptureActivity", scan.getComponent().getClassName());
        // Result code 0 still carries the contents, and the uuid after the marker reaches the
        // confirm screen.
        shadowOf(main).receiveResult(scan, 0, new Intent().putExtra("contents", "pcLoginUuid=5f0c-pc"));
        Intent intent = nextStarted(main);
        assertEquals("5f0c-pc", intent.getStringExtra("uuid"));
        final Activity confirm = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        // Confirming stores the signed-in member's id (2) against the uuid, marks the row
        // confirmed, and finishes the screen.
        click(confirm, R.id.btnLogin);
        await(confirm::isFinishing);
        JsonObject login = store().findBy("pclogins", "uuid", "5f0c-pc");
        assertEquals(2, login.get("memberid").getAsInt());
        assertTrue(login.get("confirmed").getAsBoolean());
    }

    @Test
    public void communityPickedFromTipsFillsTheForm() throws Exception {
        signIn("13800000002");
        // Opens a shared-rental form of type 8 directly. Tapping the community field starts the
        // community search screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRentHouseDetailActivity.class).putExtra("type", 8);
        final Activity form = Robolectric.buildActivity(AddRentHouseDetailActivity.class, intent).setup().get();
        click(form, R.id.house_name);
        Intent villageIntent = nextStarted(form);
        final Activity village = Robolectric.buildActivity(classOf(villageIntent), villageIntent).setup().get();
        ((EditText) village.findViewById(R.id.con_edit)).setText("七宝");
        // Typing into the search box queues the lookup, and idling the main looper runs it before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(village.findViewById(R.id.goods_rv)).getAdapter().getItemCount());
        tapRow(village.findViewById(R.id.goods_rv), 0);
        assertTrue(village.isFinishing());
        // The chosen community comes back as name, district and an address string, and
        // returnResult then fills the form's name field.
        Intent result = shadowOf(village).getResultIntent();
        assertEquals("七宝", result.getStringExtra("name"));
        assertEquals("上海市闵行区", result.getStringExtra("district"));
        assertEquals("31.156,121.35", result.getStringExtra("address"));
        returnResult(form, villageIntent, village);
        assertEquals("七宝", ((TextView) form.findViewById(R.id.house_name)).getText().toString());

        // the broker lets a room in it, building number included
        await(() -> ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        // fillHouse overwrites the community name picked above. The final check looks only at the
        // building number.
        fillHouse(form);
        text(form, R.id.house_hao, "2号楼");
        pick(form, R.id.house_pay);
        pick(form, R.id.house_rentclass);
        pick(form, R.id.house_lift);
        tapTag(form, R.id.id_flowlayout, 0);
        pick(form, R.id.house_commission);
        pick(form, R.id.com_source);
        publish(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        share(R.id.btn_share_wx);
        await(form::isFinishing);
        // The building number is saved inside product_details as its own title and detail pair.
        assertTrue(latest("8").get("product_details").toString().contains("\"title\":\"楼栋号\",\"detail\":\"2号楼\""));
    }
}
