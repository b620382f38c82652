package app.ui;

// The business sign-up's username step as its done button sees it: the button's calls under the step's own names
// (done pressed, the button enabled or not), each default handing on to that name.
public interface ContactBackListener extends NextStepCallbacks {
    void onDoneClicked();

    void onNavButtonEnabled();

    void onNavButtonDisabled();

    void onBusinessStateChanged(boolean isBusiness);

    ContactType getRegistrationSource();

    FindFriendsSearchEvent getStepName();

    @Override
    default void onNextPressed() {
        onDoneClicked();
    }

    @Override
    default void onNextEnabledChanged(boolean enabled) {
        if (enabled) {
            onNavButtonEnabled();
        } else {
            onNavButtonDisabled();
        }
    }

    @Override
    default ContactType getRegistrationFlow() {
        return getRegistrationSource();
    }

    @Override
    default FindFriendsSearchEvent getRegistrationStep() {
        return getStepName();
    }

    // Done may be pressed once a name is typed; the backend says whether it is free.
    @Override
    default boolean isNextAllowed() {
        return true;
    }
}
