package app.ui;

// The contact review step as its submission and nav bar see it: loading, errors, the saved contact, and the
// secondary button, which opens the contact for editing.
public interface ContactReviewListener extends BusinessNavBarListener {
    void showLoading();

    void hideLoading();

    void enablePrimaryButton();

    void disablePrimaryButton();

    void onContactError(String errorMessage, String errorType);

    void onContactSaved();

    void onChangeContactClicked();

    @Override
    default void onSecondaryClick() {
        onChangeContactClicked();
    }
}
