package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Helpers for building the display strings in the activity indicator strip.
 */
public final class ActivityIndicatorText {

    private static final Comparator SORT_BY_NAME = new ActivityIndicatorNameComparator();

    /**
     * Joins the sorted names with commas, all of them if shallowCopy is set, otherwise at most 2,
     * appending " + N" for the names left out.
     */
    public static String joinNames(Set names, boolean shallowCopy) {
        List sortedNames = sortedNames(names);
        if (sortedNames.isEmpty())
            return "";
        StringBuilder builder = new StringBuilder();
        int limit = shallowCopy ? sortedNames.size() : Math.min(sortedNames.size(), 2);
        for (int i = 0; i < limit; i++) {
            String current = (String) sortedNames.get(i);
            String soFar = builder.toString();
            // Adds a comma only after the first name.
            if (!TextUtils.isEmpty(soFar)) {
                builder.append(", ");
            }
            builder.append(current);
        }
        int remaining = sortedNames.size() - limit;
        if (remaining > 0) {
            builder.append(" + ");
            builder.append(remaining);
        }
        return builder.toString();
    }

    /**
     * Builds the "Seen" display string.
     * @param context the context for resource resolution
     * @param names list of users who have seen the message
     * @param isGroupThread true if the thread is a group thread
     */
    public static String seenText(Context context, List names, boolean isGroupThread) {
        Resources res = context.getResources();
        if (isGroupThread) {
            int count = names.size();
            // For a group the first name is named and the rest are counted: three users give count
            // 3, othersCount 2. An empty list throws here.
            int othersCount = count - 1;
            Object name = names.get(0);
            return res.getQuantityString(R.plurals.direct_activity_indicator_seen_group, count, name, othersCount);
        } else {
            return res.getString(R.string.direct_activity_indicator_seen);
        }
    }

    /**
     * Copies the given items into a list sorted by name; empty if there are none.
     */
    public static List sortedNames(Set items) {
        if (items != null && !items.isEmpty()) {
            // Copied so sorting never reorders the caller's set; the empty case returns an
            // immutable list.
            ArrayList names = new ArrayList(items);
            Collections.sort(names, SORT_BY_NAME);
            return names;
        } else {
            return Collections.emptyList();
        }
    }
}
