/*
 * Matches users against typed text by a case-insensitive prefix test on username or full name,
 * lowercasing both in the default locale. filter loads the close friends list from the store,
 * accepts both row items and bare users, and wraps each match in a new row. filterRecent keeps the
 * matching rows of a list the caller already holds.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Finds the users already on the device whose username or full name begins with the typed text.
public final class SearchFilter {
    private SearchFilter() {
    }

    public static List filter(String text, CloseFriendsStore store) {
        List<Object> friends = new ArrayList<>();
        // The store fills the list passed in; entries of any type other than row item or user are
        // skipped below.
        store.load(ExperimentFlags.closeFriendsKey.get(), null, friends, null);
        List<UserRowItem> matches = new ArrayList<>();
        for (Object friend : friends) {
            User user = friend instanceof UserRowItem ? ((UserRowItem) friend).user : friend instanceof User ? (User) friend : null;
            if (user != null && matches(user, text)) {
                matches.add(new UserRowItem(user));
            }
        }
        return matches;
    }

    public static List filterRecent(List recentUsers, String text) {
        List<UserRowItem> matches = new ArrayList<>();
        for (Object item : recentUsers) {
            // Every entry must be a UserRowItem, or this cast throws.
            UserRowItem row = (UserRowItem) item;
            if (matches(row.user, text)) {
                matches.add(row);
            }
        }
        return matches;
    }

    private static boolean matches(User user, String text) {
        String query = text.toLowerCase(Locale.getDefault());
        return startsWith(user.username, query) || startsWith(user.fullName, query);
    }

    private static boolean startsWith(String value, String query) {
        // A null name never matches.
        return value != null && value.toLowerCase(Locale.getDefault()).startsWith(query);
    }
}
