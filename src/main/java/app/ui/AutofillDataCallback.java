package app.ui;

// Hears the saved autofill entries a page asked for, or why they couldn't be had.
public interface AutofillDataCallback {
    void onSuccess(Object data);

    void onAutofillFailure(Throwable throwable);
}
