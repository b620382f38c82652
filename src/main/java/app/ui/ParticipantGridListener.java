package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Told of what happens in the video call's participant grid; its cells show in their order. */
public interface ParticipantGridListener {
    // The grid's cells by their order, as a new list.
    static List sortByOrder(List items) {
        List sorted = new ArrayList(items);
        Collections.sort(sorted, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                return Integer.compare(((ParticipantGridItem) first).order, ((ParticipantGridItem) second).order);
            }
        });
        return sorted;
    }
}
