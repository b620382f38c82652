package app.ui;

import java.util.ArrayList;
import java.util.List;

// Makes lists of users that can be changed without touching the list they came from.
public final class UserListFactory {
    private UserListFactory() {
    }

    public static List copyOf(List users) {
        return users == null ? new ArrayList() : new ArrayList(users);
    }
}
