package app.ui;

/** A field of a lead form that can be checked: it shows or hides its error and takes the focus. */
public interface LeadFormField {
    void requestFocus();

    void hideError();

    void showError();
}
