/*
 * Stand-in for the LiteAV SDK's global settings, which can't be had: plain data read by
 * OverlayRenderer.
 */
package com.tencent.liteav.state;

public class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    public int renderMode;
    public boolean ignoreStartTime;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }
}
