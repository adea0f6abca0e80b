// Stand-in for the Umeng share and sign-in SDK (a sharing and sign-in service, not served here): an image to share, kept as given.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, java.io.File file) {
        source = file;
    }
}
