package app.ui;

import java.util.List;

// Cuts a list down to its first entries.
public final class ListLimiter {
    private ListLimiter() {
    }

    public static void limit(List list, int max) {
        while (list.size() > max) {
            list.remove(list.size() - 1);
        }
    }
}
