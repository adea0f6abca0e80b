/*
 * Stand-in for the LiteAV SDK's speech-recognized subtitles, which can't be had: there is no
 * recognizer here, so it is off and holds no subtitles.
 */
package com.tencent.liteav.overlay;

import com.tencent.ugc.TXVideoEditConstants;

import java.util.Collections;
import java.util.List;

public class RecognizedSubtitleManager {
    private static final RecognizedSubtitleManager INSTANCE = new RecognizedSubtitleManager();

    public static RecognizedSubtitleManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }

    public List<TXVideoEditConstants.TXSubtitle> getSubtitles() {
        return Collections.emptyList();
    }
}
