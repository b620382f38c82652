package app.ui;

import java.util.List;

// Finds a filter in the picker's list of filter ids.
public final class FilterListUtil {
    public static int getPosition(List filterIds, int filterId) {
        for (int i = 0; i < filterIds.size(); i++) {
            if (((Integer) filterIds.get(i)) == filterId) {
                return i;
            }
        }
        return -1;
    }
}
