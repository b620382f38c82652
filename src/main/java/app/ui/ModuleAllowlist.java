/*
 * Answers business-profile questions about the session's user and opens shopping screens in a
 * modal activity. isEnabled holds only for a business user, and getShopVisibility builds on it.
 * ADD_SHOP is returned only when the shown profile is the session user's own and that user is a
 * business. Any other case, including a null profile user, gives HIDDEN.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The screens that hide post indicators, and the shopping entry points of a business profile. */
public final class ModuleAllowlist {
    /**
     * Fixed when the class loads and unmodifiable, so callers can only test a module name against
     * it.
     */
    public static final Set<String> moduleNames = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "self_profile", "profile", "feed_contextual_self_profile", "feed_contextual_profile")));

    private ModuleAllowlist() {
    }

    public static boolean isEnabled(UserSession session) {
        User user = session.getUser();
        return user != null && user.isBusiness();
    }

    public static ShopVisibility getShopVisibility(User profileUser, UserSession session) {
        return profileUser != null && profileUser.equals(session.getUser()) && isEnabled(session)
                ? ShopVisibility.ADD_SHOP : ShopVisibility.HIDDEN;
    }

    public static void launchShoppingOnboarding(UserSession session, String token, Activity activity, String entryPoint,
            Object eventSession, Activity hostActivity) {
        Bundle arguments = new Bundle();
        arguments.putString("entry_point", entryPoint);
        // When a host activity is given, it both starts the modal and serves as its context.
        Activity from = hostActivity != null ? hostActivity : activity;
        // The launch starts from an Activity, so buildIntent adds no new-task flag.
        new ModalLauncher(ModalActivity.class, "shopping_onboarding", arguments, from, session.userId).launch(from);
    }

    public static void launchOrderDetails(UserSession session, Activity activity, String orderId) {
        Bundle arguments = new Bundle();
        arguments.putString("order_id", orderId);
        new ModalLauncher(ModalActivity.class, "shopping_order_details", arguments, activity, session.userId).launch(activity);
    }
}
