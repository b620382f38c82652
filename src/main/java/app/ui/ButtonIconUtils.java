/*
 * Reads four boolean experiment values, each created with false, for a user session. Every check
 * returns false when the session is null, so callers need no null check of their own. Showing icon
 * labels depends on the icons check as well as its own flag.
 */
package app.ui;

// Experiment checks for the profile's icon buttons: the header's icon row, its labels, the menu icon and tag mode.
public final class ButtonIconUtils {
    public static final ExperimentValue<Boolean> PROFILE_BUTTON_ICONS = new ExperimentValue<>("profile_button_icons", false);
    public static final ExperimentValue<Boolean> PROFILE_BUTTON_ICON_LABELS = new ExperimentValue<>("profile_button_icon_labels", false);
    public static final ExperimentValue<Boolean> PROFILE_MENU_ICON = new ExperimentValue<>("profile_menu_icon", false);
    public static final ExperimentValue<Boolean> PHOTO_TAG_MODE = new ExperimentValue<>("photo_tag_mode", false);

    private ButtonIconUtils() {
    }

    /**
     * The null test runs first, so the experiment is never read without a session.
     */
    public static boolean hasButtonIcons(UserSession session) {
        return session != null && PROFILE_BUTTON_ICONS.get(session);
    }

    public static boolean hasButtonIconLabels(UserSession session) {
        // Labels need both flags: icons off means no labels, whatever the labels flag says; the
        // labels flag is read only when icons are on.
        return hasButtonIcons(session) && PROFILE_BUTTON_ICON_LABELS.get(session);
    }

    public static boolean hasMenuIcon(UserSession session) {
        return session != null && PROFILE_MENU_ICON.get(session);
    }

    public static boolean isEligible(UserSession session) {
        return session != null && PHOTO_TAG_MODE.get(session);
    }
}
