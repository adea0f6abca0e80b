/*
 * Keeps one process-wide list of FrameItem entries, used as a stack through a lazily created
 * singleton. push appends an item and records it as current, pop removes the last item when there
 * is one, and getHistory returns the live list rather than a copy.
 */
package com.tencent.liteav.state;

import com.tencent.liteav.model.FrameItem;

import java.util.LinkedList;
import java.util.List;

public class HistoryStack {
    private static HistoryStack instance;

    private final LinkedList<FrameItem> history = new LinkedList<>();

    private FrameItem current;

    public static HistoryStack getInstance() {
        if (instance == null) {
            instance = new HistoryStack();
        }
        return instance;
    }

    private HistoryStack() {
    }

    public void push(FrameItem frame) {
        current = frame;
        history.add(frame);
    }

    public FrameItem getCurrent() {
        return current;
    }

    public void pop() {
        if (history.size() != 0) {
            history.removeLast();
            current = history.peekLast();
        }
    }

    public List<FrameItem> getHistory() {
        return history;
    }

    public void clear() {
        history.clear();
        current = null;
    }
}
