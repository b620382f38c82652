package app.ui;

import java.util.Iterator;
import java.util.List;

/** The list state of a collection feed: its model, view mode and columns. */
public class CollectionFeedListState {

    public CollectionFeedListState(Object feedModel, ViewMode mode, Object columns) {
        this.mode = mode;
    }

    public Object mediaSections;
    public int mediaIndex;
    public Object entries;
    public ViewMode mode;
    public Object source;
    public List items;

    public Iterator rowIterator() {
        return null;
    }

    public Object containsCollection(String p0) {
        return null;
    }

    public static boolean isPartialRow(Object p0, Object p1) {
        return false;
    }
}
