package app.ui;

// The business sign-up's username field, as its submit and check see it: its errors, its locking while the
// sign-up runs, and the log of what was sent.
public interface ContactFieldListener {
    void onFieldError(String error, ErrorField field);

    void disableUsernameInput();

    void enableUsernameInput();

    boolean isUsernamePrefilled();

    ContactType getRegistrationSource();

    FindFriendsSearchEvent getStepName();

    void logUsernameError(String eventAction, String errorMessage);

    void logUsernameSubmit(String eventAction);
}
