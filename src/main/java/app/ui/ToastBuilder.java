package app.ui;

// Builds a snackbar item that leaves by itself; callers set its text as text or message, and its background as color or
// backgroundColor (0 keeps the layout's).
public final class ToastBuilder {
    public CharSequence text;
    public CharSequence message;
    public int color;
    public int backgroundColor;
    public int textColor;
    public String actionText;
    public SnackbarCallback callback;

    public SnackbarItem build() {
        return new SnackbarItem(this.message != null ? this.message : this.text, this.backgroundColor != 0 ? this.backgroundColor : this.color,
                this.textColor, this.actionText, this.callback, true);
    }
}
