package app.ui;

/**
 * What a sign-up step tells its NextButtonController: whether next may be pressed, and what to do then. The business
 * sign-up's contact point step names these steps its own way (getContactPointType, hasInput, onTabSelected, ...):
 * each default hands on to that name.
 */
public interface NextStepCallbacks extends AppStateListener {
    default ContactType getRegistrationFlow() {
        return getContactPointType();
    }

    default FindFriendsSearchEvent getRegistrationStep() {
        return getStepType();
    }

    default void hideProgress() {
        onLoadingFinished();
    }

    default boolean isNextAllowed() {
        return hasInput();
    }

    default void onNextEnabledChanged(boolean enabled) {
        onTabVisibilityChanged(enabled);
    }

    default void onNextPressed() {
        onTabSelected();
    }

    default void showProgress() {
        onLoadingStarted();
    }

    default ContactType getContactPointType() {
        return getRegistrationType();
    }

    default ContactType getRegistrationType() {
        return null;
    }

    default FindFriendsSearchEvent getStepType() {
        return null;
    }

    default void onLoadingFinished() {
    }

    default void onLoadingStarted() {
    }

    default boolean hasInput() {
        return false;
    }

    default void onTabVisibilityChanged(boolean enabled) {
        setSkipEnabled(enabled);
    }

    /** A step's skip follows its next button: usable while next is. */
    default void setSkipEnabled(boolean enabled) {
    }

    // A step registered for the app's foreground and background changes (EventRegistry) hears them here, and the
    // start and end of the registration session it belongs to.
    default void onAppBackgrounded() {
    }

    default void onAppForegrounded() {
    }

    default void onStartSession() {
    }

    default void onEndSession() {
    }

    default void onTabSelected() {
    }
}
