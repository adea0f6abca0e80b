package com.torrara.kdzf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrara.kdzf.dialog.HouseAddDDialog;
import com.torrara.kdzf.dialog.RentHouseAddDDialog;
import com.torrara.kdzf.mvp.activity.house.AddRentHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddSendHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.mine.MarginActivity;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing and editing listings, from the home page's dialogs or MyShopActivity's edit, against stubs/backend. */
public class PublishingTest extends AppTest {

    @Before
    public void grantPhotoPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in through member/sendMobileMessage + member/kdLogin and keeps the session as LoginActivity does. */
    static void login(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url("http://api.example/api/member/sendMobileMessage")
                .post(new FormBody.Builder().add("phonenum", phone).build()).build()).execute().close();
        String reply = client.newCall(new Request.Builder().url("http://api.example/api/member/kdLogin")
                .post(new FormBody.Builder().add("phonenum", phone).add("msgcode", backend.lastCode(phone)).build())
                .build()).execute().body().string();
        JsonObject data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        SPStorage.setCurrentToken(data.get("token").getAsInt());
        SPStorage.setCurrentID(user.get("id").getAsInt());
        SPStorage.setCurrentUserName(user.get("roleid").getAsString());
        SPStorage.setCurrentUserPhone(user.get("phonenum").getAsString());
        SPStorage.setCurrentLevel(user.get("isPay").getAsString());
        SPStorage.setIsFirstUse(true);
    }

    /** Shows the dialog and taps its tile at index. */
    static void pickTile(Dialog dialog, int index) {
        dialog.show();
        RecyclerView tiles = dialog.findViewById(R.id.my_customer);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        tiles.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form the home page starts for the sale dialog's position (HomeFragment's mapping). */
    static Intent saleIntent(Activity from, int position) throws Exception {
        final int[] reported = {-1};
        HouseAddDDialog dialog = new HouseAddDDialog(from, p -> reported[0] = p);
        pickTile(dialog, position);
        assertTrue(reported[0] >= 3);
        Class<?> form = reported[0] == 3 ? AddSendHouseDetailActivity.class : reported[0] == 4
                ? com.torrara.kdzf.mvp.activity.house.AddBuildHouseDetailActivity.class
                : com.torrara.kdzf.mvp.activity.house.AddShopHouseDetailActivity.class;
        return new Intent(from, form).putExtra("type", reported[0] == 3 ? 3 : reported[0] + 1);
    }

    /** The form the home page starts for the rent dialog's position (HomeFragment's mapping). */
    static Intent rentIntent(Activity from, int position) {
        final int[] reported = {-1};
        pickTile(new RentHouseAddDDialog(from, p -> reported[0] = p), position);
        Class<?> form = reported[0] <= 1 ? AddRentHouseDetailActivity.class : reported[0] == 2
                ? com.torrara.kdzf.mvp.activity.house.AddBuildHouseDetailActivity.class
                : com.torrara.kdzf.mvp.activity.house.AddShopHouseDetailActivity.class;
        return new Intent(from, form).putExtra("type", reported[0] + 7);
    }

    /** Taps publish (TimeUtil.isFastClick lets one tap through a second). */
    static void publish(Activity a) throws InterruptedException {
        Thread.sleep(1100);
        click(a, R.id.house_btn);
    }

    static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Opens the picker behind the view and confirms its first choice. */
    static void pick(Activity a, int id) {
        click(a, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_picker_confirm).performClick();
    }

    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Picks the photos through the selector the form starts for requestCode. */
    static void choosePhotos(Activity a, int id, String... paths) {
        click(a, id);
        Intent selector = nextStarted(a);
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(java.util.Arrays.asList(paths))));
    }

    /** The broker's commission, set in CommissionDialog. */
    static void commission(Activity a, String percent) {
        click(a, R.id.house_commission);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(percent);
        dialog.findViewById(R.id.tv_determine).performClick();
    }

    static void tapTag(Activity a, int id, int index) {
        TagFlowLayout tags = a.findViewById(id);
        tags.getChildAt(index).performClick();
    }

    /** The common fields of the resale and rent forms. */
    static void fillHouse(Activity a) {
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
        login("13800000002");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = saleIntent(home, 0);
        assertEquals(3, intent.getIntExtra("type", 0));
        final AddSendHouseDetailActivity form = Robolectric.buildActivity(AddSendHouseDetailActivity.class, intent).setup().get();
        await(() -> ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        fillHouse(form);
        pick(form, R.id.house_year);
        pick(form, R.id.house_lift);
        pick(form, R.id.house_supply);
        tapTag(form, R.id.id_flowlayout, 1);
        commission(form, "2");
        pick(form, R.id.com_source);
        choosePhotos(form, R.id.house_img, photo("a.png"), photo("b.png"));
        assertEquals("2", ((TextView) form.findViewById(R.id.house_imgsize)).getText().toString());

        publish(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        await(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_share_wx).performClick();
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = backend.store().findBy("products", "title", "南北通透两房");
        assertEquals("4", saved.get("typeid").getAsString());
        assertEquals("1", saved.get("isvalid").getAsString());
        assertEquals(2, backend.store().filter("files", f -> f.get("foreignid").getAsInt() == saved.get("id").getAsInt()).size());
        assertTrue(saved.get("product_details").toString().contains("\"title\":\"楼层\",\"detail\":\"5层/12层/"));
    }

    @Test
    public void ownerEditsResaleFromMyShopFilledBackPhotoRemovedSavedWithItsId() throws Exception {
        login("13800000002");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddSendHouseDetailActivity.class).putExtra("id", 400).putExtra("type", 4);
        final AddSendHouseDetailActivity form = Robolectric.buildActivity(AddSendHouseDetailActivity.class, edit).setup().get();
        await(() -> ((TextView) form.findViewById(R.id.house_title)).length() > 0);
        assertEquals("编辑二手房源", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertEquals("6", ((TextView) form.findViewById(R.id.house_storey)).getText().toString());
        assertEquals("18", ((TextView) form.findViewById(R.id.house_allstorey)).getText().toString());
        assertEquals("[1]", ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getSelectedList().toString());

        final RecyclerView photos = form.findViewById(R.id.myrecy_img);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        photos.layout(0, 0, 1080, photos.getMeasuredHeight());
        photos.getChildAt(0).findViewById(R.id.delete).performClick();
        await(() -> photos.getAdapter().getItemCount() == 0);
        assertEquals(null, backend.store().find("files", 400));

        text(form, R.id.house_title, "阳光花园 精装三房 急售");
        publish(form);
        await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.store().find("products", 400);
        assertEquals("阳光花园 精装三房 急售", saved.get("title").getAsString());
        assertEquals("4", saved.get("typeid").getAsString());
    }

    @Test
    public void unpaidUserIsSentToPayTheDepositBeforeRenting() throws Exception {
        login("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = rentIntent(home, 0);
        assertEquals(7, intent.getIntExtra("type", 0));
        final AddRentHouseDetailActivity form = Robolectric.buildActivity(AddRentHouseDetailActivity.class, intent).setup().get();
        await(() -> ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        publish(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals(MarginActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertTrue(backend.store().filter("products", p -> p.get("typeid").getAsString().equals("7")).isEmpty());
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedWithTheFormsToast() throws Exception {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSendHouseDetailActivity.class).putExtra("type", 3);
        final AddSendHouseDetailActivity form = Robolectric.buildActivity(AddSendHouseDetailActivity.class, intent).setup().get();
        await(() -> ((TagFlowLayout) form.findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        publish(form);
        assertEquals("请填写小区名称", ShadowToast.getTextOfLatestToast());
        fillHouse(form);
        text(form, R.id.house_allstorey, "3");
        publish(form);
        assertEquals("请填写正确的楼层信息", ShadowToast.getTextOfLatestToast());
        text(form, R.id.house_allstorey, "12");
        pick(form, R.id.house_year);
        pick(form, R.id.house_lift);
        pick(form, R.id.house_supply);
        text(form, R.id.house_phone, "1380000");
        publish(form);
        assertEquals("请填写您正确的联系电话", ShadowToast.getTextOfLatestToast());
        text(form, R.id.house_phone, "13800000001");
        tapTag(form, R.id.id_flowlayout, 0);
        publish(form);
        assertEquals("请上传房本图片", ShadowToast.getTextOfLatestToast());
    }
}
