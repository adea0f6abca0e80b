// Stand-in for the jpeng progress library (com.jpeng.progress), which no registry serves: how a
// CircleProgress shows its progress. FAN is what the app asks for; RING is the default.
package com.jpeng.progress.enums;

public enum CircleStyle {
    /** An arc along the circle. */
    RING,
    /** A pie filling the circle. */
    FAN
}
