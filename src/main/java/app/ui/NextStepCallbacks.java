package app.ui;

/**
 * What a sign-up step tells its NextButtonController: whether next may be pressed, and what to do then. The business
 * sign-up's contact point step names these steps its own way (getContactPointType, hasInput, onTabSelected, ...):
 * each default hands on to that name.
 */
public interface NextStepCallbacks {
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
    }

    default void onTabSelected() {
    }
}
