package app.ui;

// A log-in or sign-up step that shows a field's error where the user types.
public interface KeyboardAware {
    void showInlineError(String message, ErrorField field);

    default void showFieldError(String message, ErrorField field) {
        showInlineError(message, field);
    }
}
