package com.torrara.kdzf.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
        HttpURLConnection c = (HttpURLConnection) new URL("http://backend.example/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Logs in through member/sendMobileMessage and member/kdLogin and keeps the user as LoginActivity does. */
    static void login(String phone) throws Exception {
        post("member/sendMobileMessage", "{\"phonenum\":\"" + phone + "\"}");
        JsonObject data = post("member/kdLogin", "{\"phonenum\":\"" + phone + "\",\"msgcode\":\"" + backend.lastCode(phone) + "\"}")
                .getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        SPStorage.setCurrentToken(data.get("token").getAsInt());
        SPStorage.setCurrentID(user.get("id").getAsInt());
        SPStorage.setCurrentUserName(user.get("roleid").getAsString());
        SPStorage.setCurrentUserPhone(phone);
        SPStorage.setCurrentLevel(user.get("isPay").getAsString());
        SPStorage.setIsFirstUse(true);
    }

    /** The screen a list opens for a listing: extra "id". */
    static <T extends Activity> T open(Class<T> cls, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String started(Activity a) {
        Intent next = nextStarted(a);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void newHomeDetailShowsTheListingAndItsSideScreens() throws Exception {
        final HouseDetailActivity a = open(HouseDetailActivity.class, 300);
        await(() -> "锦绣华府".equals(text(a, R.id.house_title)));
        assertEquals("均价6万元/平", text(a, R.id.house_price));
        assertEquals("共3张", text(a, R.id.house_number));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.house_type)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adviser_tv).getVisibility());

        click(a, R.id.house_img);
        Intent pictures = nextStarted(a);
        assertEquals(ShowPictureActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(3, ((List<?>) pictures.getSerializableExtra("imagelist")).size());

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
        assertEquals(a.getResources().getColor(R.color.theme_color), ((TextView) a.findViewById(R.id.detail_tv)).getCurrentTextColor());
    }

    @Test
    public void favouriteTogglesAndShareReportsItsResult() throws Exception {
        login("13900000601");
        final HouseDetailActivity a = open(HouseDetailActivity.class, 300);
        await(() -> "锦绣华府".equals(text(a, R.id.house_title)));
        click(a, R.id.collection);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.collection);
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(a, R.id.house_share);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.btn_share_wx).performClick();
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callingTheSalesOfficeAsksThenDials() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final HouseDetailActivity a = open(HouseDetailActivity.class, 300);
        await(() -> "锦绣华府".equals(text(a, R.id.house_title)));
        click(a, R.id.phone_text);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_confirm).performClick();
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02150001234", call.getDataString());
    }
}
