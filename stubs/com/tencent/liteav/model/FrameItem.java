/*
 * Stand-in for the LiteAV SDK's history entry, which can't be had: HistoryStack only keeps it, and
 * reads nothing from it.
 */
package com.tencent.liteav.model;

public class FrameItem {
}
