/*
 * Gathers account helpers. The checks read only the session's user and ids, convertCounts turns
 * per-account unread counts into a list, and the launchers open either a user's profile or the
 * log-in screen in ModalActivity under the session's user id.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Account checks and jumps between signed-in accounts: who may act, whose profile opens, unread counts per account. */
public class PermissionChecker {
    public static final PermissionChecker instance = new PermissionChecker();

    public boolean hasPermission(UserSession session, Context context) {
        return session != null && session.getUser() != null;
    }

    public boolean isAllowed(Object owner, Context context) {
        return owner != null && context != null;
    }

    /**
     * True only when the session has a user and ownerId is present and differs from
     * session.userId. For example, ownerId "7" with userId "7" gives false, and so does a null
     * ownerId.
     */
    public boolean isAllowed(UserSession session, Context context, String ownerId) {
        return hasPermission(session, context) && ownerId != null && !ownerId.equals(session.userId);
    }

    /**
     * A null map gives an empty list. Otherwise the list holds one entry per account, in the map's
     * iteration order.
     */
    public static List<Map.Entry<String, Integer>> convertCounts(Map<String, Integer> unreadCounts) {
        List<Map.Entry<String, Integer>> accounts = new ArrayList<>();
        if (unreadCounts != null) {
            accounts.addAll(unreadCounts.entrySet());
        }
        return accounts;
    }

    public static void openProfile(Context context, UserSession session, User user, String moduleName, Object source) {
        Bundle bundle = new Bundle();
        // The profile screen reads the shown user's id and the module name from these two bundle
        // keys.
        bundle.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
        bundle.putString("module_name", moduleName);
        new ModalLauncher(ModalActivity.class, "profile", bundle, context, session.userId).launch(context);
    }

    public static void continueLogin(Activity activity, UserSession session, User user, String moduleName, Object extras) {
        openProfile(activity, session, user, moduleName, extras);
    }

    /** The account switcher's separate flow: the log-in screen, to log in to another account. */
    public static void open(Activity activity, UserSession session, Object extras, boolean addAccount, boolean fromLogin) {
        // Opens the log-in fragment by class name with an empty bundle, launched under the current
        // session's user id.
        new ModalLauncher(ModalActivity.class, "app.ui.LoginFragment", new Bundle(), activity, session.userId).launch(activity);
    }
}
