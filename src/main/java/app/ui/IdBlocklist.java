package app.ui;

import java.util.Collection;

// Ids a list leaves out, such as people who can't be invited.
public final class IdBlocklist {
    private IdBlocklist() {
    }

    public static boolean contains(Collection<String> ids, String id) {
        return ids != null && id != null && ids.contains(id);
    }
}
