package app.ui;

/** What a sign-up step tells its NextButtonController: whether next may be pressed, and what to do then. */
public interface NextStepCallbacks {
    ContactType getRegistrationFlow();

    FindFriendsSearchEvent getRegistrationStep();

    void hideProgress();

    boolean isNextAllowed();

    void onNextEnabledChanged(boolean enabled);

    void onNextPressed();

    void showProgress();
}
