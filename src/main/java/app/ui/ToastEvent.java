package app.ui;

// An event bus message asking the capture screen to show a toast or snackbar item.
public final class ToastEvent implements Event {
    public final Object item;

    public ToastEvent(Object item) {
        this.item = item;
    }
}
