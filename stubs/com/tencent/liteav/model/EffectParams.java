/*
 * Stand-in for the LiteAV SDK's beauty levels, which can't be had: plain data, valid when neither
 * level is negative.
 */
package com.tencent.liteav.model;

public class EffectParams {
    public int beautyLevel;
    public int whitenessLevel;

    public boolean isValid() {
        return beautyLevel >= 0 && whitenessLevel >= 0;
    }
}
