package com.torrara.kdzf.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.mine.CertifiBrokerActivity;
import com.torrara.kdzf.mvp.activity.mine.MarginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CertifyJobsTest extends MineTest {

    @Test
    public void brokerApplicationWithPhotosWaitsForDepositAndReview() throws Exception {
        login("13900008020");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CertifiBrokerActivity cert = Robolectric.buildActivity(CertifiBrokerActivity.class, intent(CertifiBrokerActivity.class)).setup().get();
        await(() -> cert.findViewById(R.id.parentview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cert.findViewById(R.id.btnSubmit).getVisibility());

        ((EditText) cert.findViewById(R.id.name_edit)).setText("孙立");
        ((EditText) cert.findViewById(R.id.card_edit)).setText("330102199505053456");
        ((EditText) cert.findViewById(R.id.company_edit)).setText("孙立房产");
        click(cert, R.id.btnSubmit);
        assertEquals("请完善资料", ShadowToast.getTextOfLatestToast());

        for (int id : new int[]{R.id.id_positive, R.id.document}) {
            File photo = File.createTempFile("paper", ".png");
            Files.write(photo.toPath(), new byte[]{4, 5, 6});
            click(cert, id);
            Intent picker = nextStarted(cert);
            shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
            await(() -> cert.findViewById(R.id.parentview).getVisibility() == View.GONE);
        }
        click(cert, R.id.btnSubmit);
        await(cert::isFinishing);
        assertEquals("经纪人认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(cert).getComponent().getClassName());

        CertifiBrokerActivity again = Robolectric.buildActivity(CertifiBrokerActivity.class, intent(CertifiBrokerActivity.class)).setup().get();
        await(() -> "立即支付".equals(text(again, R.id.pay_btn)));
        assertEquals(View.GONE, again.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals("孙立", text(again, R.id.name_edit));
        click(again, R.id.pay_btn);
        assertEquals(MarginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
