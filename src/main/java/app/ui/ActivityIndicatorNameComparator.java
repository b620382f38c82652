package app.ui;

import java.util.Comparator;

// Orders the names in the activity indicator alphabetically, whatever their case.
public final class ActivityIndicatorNameComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return String.CASE_INSENSITIVE_ORDER.compare((String) first, (String) second);
    }
}
