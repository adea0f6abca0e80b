// Stand-in for zxing's CaptureActivity (the QR-code scanner screen, a camera: not served, can't be had here).
// It only shows an empty screen; the scan's result is what the host hands back (extra "contents").
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
