/*
 * Two users match only when both are non-null and have equal, non-null ids; users with null ids
 * never match.
 */
package app.ui;

// Compares users by id.
public final class UserUtil {
    private UserUtil() {
    }

    public static boolean isSameUser(User first, User second) {
        return first != null && second != null && first.getId() != null && first.getId().equals(second.getId());
    }
}
