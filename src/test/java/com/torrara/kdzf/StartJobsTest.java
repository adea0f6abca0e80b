/*
 * Checks app start and login through the backend held in AppTest. The splash routes by the stored
 * SPStorage flag. The SMS login form validates its fields and saves the session. A wrong code is
 * refused. Opening a push notification lands on page 1 of MainActivity's view pager. Each test
 * builds activities with Robolectric, then asserts on the next started intent, the latest toast,
 * or stored values.
 */
package com.torrara.kdzf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lorbenex.shop.common.view.SlidingViewPager;
import com.torrara.kdzf.mvp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends AppTest {

    @Test
    public void splashOpensLoginWhenLoggedOutAndMainWhenLoggedIn() {
        // With fresh storage, the splash must open LoginActivity once its 3 s delay has run.
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // A successful login sets this flag (see the test below), so the splash now routes to
        // MainActivity.
        SPStorage.setIsFirstUse(true);
        splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // left before the 3 s are up: nothing opens after it
        splash = Robolectric.buildActivity(SpalshActivity.class).setup().pause().stop().destroy().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted(splash));
    }

    @Test
    public void logsInWithPhoneAndSmsCode() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone field is rejected first, before the code field is checked.
        click(login, R.id.to_login);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone_edit)).setText("13900000001");
        click(login, R.id.to_login);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.to_getPhoneCode);
        // Waits until the backend has recorded a code for this number, then types that exact code.
        await(() -> backend.lastCode("13900000001") != null);
        ((EditText) login.findViewById(R.id.code_edit)).setText(backend.lastCode("13900000001"));
        click(login, R.id.to_login);
        // A finishing activity marks a successful login; the session checks below rely on it.
        await(login::isFinishing);
        assertEquals("https", backend.lastScheme("member/kdLogin")); // the token comes back over TLS

        // The session is saved with a non-zero token, the typed phone number, and the user name
        // "1".
        assertTrue(SPStorage.getIsFirstUse());
        assertTrue(SPStorage.getCurrentToken() != 0);
        assertEquals("13900000001", SPStorage.getCurrentUserPhone());
        assertEquals("1", SPStorage.getCurrentUserName());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.code_edit)).setText("000000");
        click(login, R.id.to_login);
        // The refusal arrives asynchronously, so this waits for any toast; its text is not
        // asserted.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refused code must leave the flag unset and keep the login screen open.
        assertTrue(!SPStorage.getIsFirstUse());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void openedNotificationShowsTheMessagesPage() {
        // The JPush notification-opened action, with an empty extras bundle.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtras(new Bundle());
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // The receiver starts the activity from the application context, so it is read from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // The pager must open on page 1, not the default page 0.
        assertEquals(1, ((SlidingViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
