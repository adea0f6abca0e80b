/*
 * Stand-in for the LiteAV SDK's animated image model, which can't be had: plain data. Times are in
 * milliseconds; a scale of 0 means unscaled.
 */
package com.tencent.liteav.model;

import com.tencent.ugc.TXVideoEditConstants;

public class AnimatedImage {
    public String path;
    public float scale;
    public TXVideoEditConstants.TXRect frame;
    public long startTime;
    public long endTime;
}
