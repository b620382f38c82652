package app.ui;

// One message of a snackbar queue (or a toast event): its text, colours, optional action and whether it leaves by itself.
public final class SnackbarItem {
    public final CharSequence message;
    public final int backgroundColor;
    public final int textColor;
    public final boolean hasAction;
    public final String actionText;
    public final SnackbarCallback callback;
    public final boolean dismissAfterDelay;

    public SnackbarItem(CharSequence message, int backgroundColor, int textColor, String actionText, SnackbarCallback callback,
            boolean dismissAfterDelay) {
        this.message = message;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.hasAction = actionText != null;
        this.actionText = actionText;
        this.callback = callback;
        this.dismissAfterDelay = dismissAfterDelay;
    }
}
