package app.ui;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders a page's feed items newest first, by when each was taken. */
public final class ListSorter {
    private ListSorter() {
    }

    public static void sort(List items) {
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                return Long.compare(((FeedItem) second).takenAt, ((FeedItem) first).takenAt);
            }
        });
    }
}
