/*
 * Drives the member profile screens under Robolectric against the backend reached through the base
 * class helpers. The tests cover changing the bound phone with an SMS code, the checks on that
 * form, the about page's version line and an avatar upload. Each test logs in where it needs a
 * member, builds the activity from a base class intent, acts on its views, and waits on conditions
 * before asserting on views, toasts, session values or backend replies.
 */
package com.torrara.kdzf.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.mine.AboutActivity;
import com.torrara.kdzf.mvp.activity.mine.UpdatePhoneActivity;
import com.torrara.kdzf.mvp.activity.mine.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends MineTest {

    @Test
    public void changesPhoneThroughSmsCodeAndShowsItBack() throws Exception {
        login("13900008010");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent(UserInfoActivity.class)).setup().get();
        // The phone is shown masked: the first three and last four digits are kept, with four
        // asterisks between them.
        await(() -> text(info, R.id.user_phone).contains("139****8010"));

        click(info, R.id.user_phone);
        // Tapping the phone row starts the editor with the current number as the phone extra. The
        // started intent is kept so the result can be routed back to this same request.
        Intent started = nextStarted(info);
        assertEquals("13900008010", started.getStringExtra("phone"));
        UpdatePhoneActivity up = Robolectric.buildActivity(UpdatePhoneActivity.class, started).setup().get();
        assertEquals("修改手机号", text(up, R.id.title));

        ((EditText) up.findViewById(R.id.phone_edit)).setText("13900008011");
        // Asking for a code makes the backend record one for the new number, and the test reads
        // that code back.
        click(up, R.id.yzm_tv);
        await(() -> backend.lastCode("13900008011") != null);
        ((EditText) up.findViewById(R.id.yzm)).setText(backend.lastCode("13900008011"));
        click(up, R.id.btn_ok);
        await(up::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // On success the editor finishes with result code 2, not RESULT_OK.
        assertEquals(2, shadowOf(up).getResultCode());

        // Separately built Robolectric activities are not linked, so the editor's result is
        // delivered to the profile by hand. The profile then shows the new number and the session
        // phone follows it.
        shadowOf(info).receiveResult(started, 2, new Intent());
        await(() -> text(info, R.id.user_phone).contains("139****8011"));
        assertEquals("13900008011", SPStorage.getCurrentUserPhone());
    }

    @Test
    public void phoneChecksAndWrongCodeAreRefused() throws Exception {
        login("13900008012");
        // Opened without a phone extra, the same editor is titled for binding a number and hides
        // the old-phone line.
        UpdatePhoneActivity up = Robolectric.buildActivity(UpdatePhoneActivity.class, intent(UpdatePhoneActivity.class)).setup().get();
        assertEquals("绑定手机号", text(up, R.id.title));
        assertEquals(View.GONE, up.findViewById(R.id.line_phone).getVisibility());
        // Checks run in order: a missing phone is refused first, then a missing code, and only
        // then is a code sent to the backend. That is why only the last toast is awaited.
        click(up, R.id.btn_ok);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) up.findViewById(R.id.phone_edit)).setText("13900008013");
        click(up, R.id.btn_ok);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) up.findViewById(R.id.yzm)).setText("000000");
        click(up, R.id.btn_ok);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code keeps the screen open.
        assertFalse(up.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent(AboutActivity.class)).setup().get();
        assertEquals("关于我们", text(about, R.id.title));
        // The version line is a fixed prefix followed by the version name, here 1.0.
        assertEquals("当前版本号 v 1.0", text(about, R.id.v_code));
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        login("13900008014");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent(UserInfoActivity.class)).setup().get();
        await(() -> info.findViewById(R.id.parentview).getVisibility() == View.GONE);
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        click(info, R.id.user_img);
        Intent picker = nextStarted(info);
        // The picker result carries the chosen paths under select_result. On RESULT_OK the screen
        // uploads the file and saves the returned address as headimg.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post("member/kdfindOne", "{\"token\":\"" + SPStorage.getCurrentToken() + "\"}")
                .getAsJsonObject("data").get("headimg").getAsString().startsWith("http://files.example/upload/"));
        // the profile update keeps only what the screens send: a direct request cannot mark the deposit paid
        post("member/updateMemberOne", "{\"token\":\"" + SPStorage.getCurrentToken() + "\",\"isPay\":\"2\",\"roleid\":\"2\"}");
        com.google.gson.JsonObject me = post("member/kdfindOne", "{\"token\":\"" + SPStorage.getCurrentToken() + "\"}").getAsJsonObject("data");
        // Both fields still read 1 after the direct request.
        assertEquals("1", me.get("isPay").getAsString());
        assertEquals("1", me.get("roleid").getAsString());
    }
}
