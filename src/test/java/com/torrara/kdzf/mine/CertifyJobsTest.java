/*
 * Drives the certification screens through Robolectric against the backend that login reaches. It
 * covers a broker application, a consultant application whose project is picked on a search
 * screen, and the replacement of a business licence. Each test logs in first and grants camera and
 * storage permissions before any photo is picked. A photo pick is simulated by taking the picker
 * intent the activity started and returning a result whose select_result list holds the path of a
 * temporary file; the test then waits for the overlay parentview to go back to GONE before its
 * next tap. After submitting, a test waits for the activity to finish, checks the latest toast,
 * and in some cases reads the member record back through post.
 */
package com.torrara.kdzf.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.google.gson.JsonObject;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.mine.AdviserActivity;
import com.torrara.kdzf.mvp.activity.mine.BusinessLicenseActivity;
import com.torrara.kdzf.mvp.activity.mine.CertifiBrokerActivity;
import com.torrara.kdzf.mvp.activity.mine.HouseSearchActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertifyJobsTest extends MineTest {

    @Test
    public void brokerApplicationWithPhotosWaitsForDepositAndReview() throws Exception {
        login("13900008020");
        // Granted before the activity exists, so any permission check made by the photo tiles
        // finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CertifiBrokerActivity cert = Robolectric.buildActivity(CertifiBrokerActivity.class, intent(CertifiBrokerActivity.class)).setup().get();
        // The submit button is checked only after the overlay hides, because the screen's state is
        // loaded; the second visit below shows the fields coming back from the server.
        await(() -> cert.findViewById(R.id.parentview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cert.findViewById(R.id.btnSubmit).getVisibility());

        ((EditText) cert.findViewById(R.id.name_edit)).setText("孙立");
        ((EditText) cert.findViewById(R.id.card_edit)).setText("330102199505053456");
        ((EditText) cert.findViewById(R.id.company_edit)).setText("孙立房产");
        // Filled text fields alone are not enough: with no photos picked, submit keeps the screen
        // open and shows the incomplete-information toast.
        click(cert, R.id.btnSubmit);
        assertEquals("请完善资料", ShadowToast.getTextOfLatestToast());

        // One pass for each photo tile, the ID front and the document. Each pass writes its own
        // three-byte temp file, so the file only has to exist and does not have to be a real
        // image.
        for (int id : new int[]{R.id.id_positive, R.id.document}) {
            File photo = File.createTempFile("paper", ".png");
            Files.write(photo.toPath(), new byte[]{4, 5, 6});
            click(cert, id);
            // nextStarted takes the picker intent, and receiveResult must be given that same
            // intent so Robolectric can match it to the request code the activity used.
            Intent picker = nextStarted(cert);
            shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
            // Waiting for the overlay again keeps the next tap from running while the picked photo
            // is still being handled.
            await(() -> cert.findViewById(R.id.parentview).getVisibility() == View.GONE);
        }
        click(cert, R.id.btnSubmit);
        // The activity finishes only when the submission is accepted, so the toast and the
        // MainActivity start are checked after that.
        await(cert::isFinishing);
        assertEquals("经纪人认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(cert).getComponent().getClassName());

        // A fresh instance of the same screen now shows the pending state: the name is reloaded,
        // and a pay button and cons_one take the place of submit.
        CertifiBrokerActivity again = Robolectric.buildActivity(CertifiBrokerActivity.class, intent(CertifiBrokerActivity.class)).setup().get();
        await(() -> "孙立".equals(text(again, R.id.name_edit)));
        assertEquals("立即支付", text(again, R.id.pay_btn));
        assertEquals(View.VISIBLE, again.findViewById(R.id.cons_one).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.btnSubmit).getVisibility());
        // From the pending state, the tap goes to the deposit screen and does not submit again.
        click(again, R.id.pay_btn);
        assertEquals(MarginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void consultantPicksTheProjectAndSendsTheCardItsTypeNeeds() throws Exception {
        login("13900008021");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AdviserActivity adviser = Robolectric.buildActivity(AdviserActivity.class, intent(AdviserActivity.class)).setup().get();
        await(() -> adviser.findViewById(R.id.parentview).getVisibility() == View.GONE);
        // Tapping agent picks the applicant type; the record read at the end shows applytype 2 for
        // this choice.
        click(adviser, R.id.agent);
        ((EditText) adviser.findViewById(R.id.name_edit)).setText("吴越");
        ((EditText) adviser.findViewById(R.id.card_edit)).setText("330102199606064567");

        // product_name does not take typed text; it opens the search screen, and the project comes
        // back as an activity result.
        click(adviser, R.id.product_name);
        Intent pick = nextStarted(adviser);
        assertEquals(HouseSearchActivity.class.getName(), pick.getComponent().getClassName());
        // Built from the captured intent, so the search screen gets whatever extras the adviser
        // screen sent.
        HouseSearchActivity search = Robolectric.buildActivity(HouseSearchActivity.class, pick).setup().get();
        ((EditText) search.findViewById(R.id.con_edit)).setText("滨江壹号");
        // Typing alone starts the search; the test waits until at least one row arrives.
        await(() -> count(search, R.id.goods_rv) > 0);
        clickRow(search, R.id.goods_rv, 0);
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("滨江壹号", picked.getStringExtra("name"));
        // Delivered with result code 1 and not RESULT_OK, which is -1. The product_name check
        // below shows that the adviser screen accepts code 1.
        shadowOf(adviser).receiveResult(pick, 1, picked);
        assertEquals("滨江壹号", text(adviser, R.id.product_name));

        click(adviser, R.id.btnSubmit);
        assertEquals("请完善资料", ShadowToast.getTextOfLatestToast());
        // Only the document photo is supplied here, not the broker flow's two, and this type can
        // then submit.
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        click(adviser, R.id.document);
        Intent picker = nextStarted(adviser);
        shadowOf(adviser).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        await(() -> adviser.findViewById(R.id.parentview).getVisibility() == View.GONE);
        click(adviser, R.id.btnSubmit);
        await(adviser::isFinishing);
        assertEquals("资料提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // Reads the member back with the stored token, so the test checks what the submit sent to
        // the server and not only what the screen shows.
        JsonObject me = post("member/kdfindOne", "{\"token\":\"" + SPStorage.getCurrentToken() + "\"}").getAsJsonObject("data");
        assertEquals("2", me.get("applytype").getAsString());
        assertEquals("501", me.get("productid").getAsString());
        assertEquals(8, me.get("level").getAsInt());
    }

    @Test
    public void businessLicenceIsReplaced() throws Exception {
        login("13800000502");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The url extra is an empty string, and submitting with no photo picked leaves the
        // activity running.
        BusinessLicenseActivity licence = Robolectric.buildActivity(BusinessLicenseActivity.class,
                intent(BusinessLicenseActivity.class).putExtra("url", "")).setup().get();
        click(licence, R.id.btnSubmit);
        assertTrue(!licence.isFinishing());
        File photo = File.createTempFile("licence", ".png");
        Files.write(photo.toPath(), new byte[]{1, 1, 2});
        click(licence, R.id.id_positive);
        Intent picker = nextStarted(licence);
        shadowOf(licence).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        await(() -> licence.findViewById(R.id.parentview).getVisibility() == View.GONE);
        click(licence, R.id.btnSubmit);
        await(licence::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stored licence image must now point at the upload location, which shows that the
        // picked file replaced the old image.
        assertTrue(post("member/kdfindOne", "{\"token\":\"" + SPStorage.getCurrentToken() + "\"}").getAsJsonObject("data")
                .get("businesslicenseimg").getAsString().startsWith("http://files.example/upload/"));
    }
}
