package app.ui;

// Set on a banner toast by the live screen that shows it: keeps that screen's holder or presenter.
public final class ToastDismissListener {
    public final Object owner;

    public ToastDismissListener(Object owner) {
        this.owner = owner;
    }
}
