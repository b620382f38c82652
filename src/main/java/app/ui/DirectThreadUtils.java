package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Helpers over a direct thread's members. */
public final class DirectThreadUtils {
    private DirectThreadUtils() {
    }

    /** The thread's members the row shows: every known user, in order. */
    public static List filterUsers(DirectThreadState state, List users) {
        List<User> shown = new ArrayList<>();
        for (Object user : users) {
            if (user instanceof User && ((User) user).id != null) {
                shown.add((User) user);
            }
        }
        return shown;
    }
}
