/*
 * Callback that receives an integer progress value through onProgress.
 */
package com.torrara.kdzf.glide;

public interface ProgressListener {
    void onProgress( int progress);
}
