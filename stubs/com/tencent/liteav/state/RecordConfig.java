/*
 * Stand-in for the LiteAV SDK's recording settings, which can't be had: nothing in the tree sets up a
 * recording, so these are the defaults (not completed, from time 0, one frame, no size).
 */
package com.tencent.liteav.state;

import com.tencent.liteav.model.FrameSize;

public class RecordConfig {
    private static final RecordConfig INSTANCE = new RecordConfig();

    private final FrameSize size = new FrameSize();

    public static RecordConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCompleted() {
        return false;
    }

    public long getStartTime() {
        return 0;
    }

    public int getFrameCount() {
        return 1;
    }

    public long getInterval() {
        return 0;
    }

    public FrameSize getSize() {
        return size;
    }
}
