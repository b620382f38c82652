/*
 * Returns a list's first element, or null for an empty list; a null list throws on isEmpty.
 */
package app.ui;

import java.util.List;

// List helpers.
public final class ListHelper {
    private ListHelper() {
    }

    public static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
