/*
 * Holds one process-wide set of editing state through a lazily created singleton: a Filter, a
 * BeautyMask, an EffectParams value and a public ratio. reset, which also runs once on
 * construction, restores ratio to 1.0 and releases the filter and beauty objects before dropping
 * them, so callers holding those references must not use them afterwards.
 */
package com.tencent.liteav.state;

import com.tencent.liteav.model.BeautyMask;
import com.tencent.liteav.model.EffectParams;
import com.tencent.liteav.model.Filter;

public class SharedState {

    private static SharedState instance;

    private Filter filter; //滤镜效果

    private BeautyMask renderer;   //美颜效果

    private EffectParams encoder;

    public float ratio;

    public static synchronized SharedState getInstance() {
        if (instance == null) {
            instance = new SharedState();
        }
        return instance;
    }

    private SharedState() {
        initialize();
    }

    private void initialize() {
        reset();
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return this.filter;
    }

    /**
     * The setters replace references without releasing the previous objects; only reset calls
     * release.
     */
    public void setRenderer(BeautyMask renderer) {
        this.renderer = renderer;
    }

    public BeautyMask getRenderer() {
        return this.renderer;
    }

    public void setEncoder(EffectParams encoder) {
        this.encoder = encoder;
    }

    public EffectParams getEncoder() {
        return this.encoder;
    }

    public void reset() {
        this.ratio = 1.0f;
        if (this.filter != null) {
            this.filter.release();
        }
        this.filter = null;
        if (this.renderer != null) {
            this.renderer.release();
        }
        this.renderer = null;
        this.encoder = null;
    }
}
