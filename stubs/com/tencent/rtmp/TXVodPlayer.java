// Stand-in for Tencent's LiteAV video player (com.tencent.rtmp.TXVodPlayer), which no registry serves
// and which decodes and renders video: it keeps the player's state (url, playing, paused, loop) and
// the view it would draw into, and plays nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean paused;
    private boolean loop;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Starts the url from its beginning; 0 as the SDK answers a started play. */
    public int startPlay(String url) {
        this.url = url;
        playing = true;
        paused = false;
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        if (playing) {
            paused = false;
        }
    }

    /** Stops; the view is cleared when clearLastFrame. */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        if (clearLastFrame && view != null) {
            view.invalidate();
        }
        return 0;
    }
}
