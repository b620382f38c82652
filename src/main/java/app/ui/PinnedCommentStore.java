package app.ui;

import java.util.TreeMap;

// A replay's pins and unpins by their moment (ms): the one at or before a moment says what is pinned then.
public final class PinnedCommentStore {
    public final TreeMap<Integer, PinnedCommentEntry> entries = new TreeMap<>();

    public void put(PinnedCommentItem item, PinAction action) {
        this.entries.put(item.offsetMs, new PinnedCommentEntry(action, item.comment));
    }
}
