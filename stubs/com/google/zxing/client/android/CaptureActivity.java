// Stand-in for the QR scanner screen of ZXing's Android client (not served as a library): there is no
// camera here, so it closes at once with nothing scanned.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
