package app.ui;

/** Offers what can be done with a long-pressed message; true when it showed its choices. */
public interface MessageLongPressListener {
    boolean showActionDialog(MessageItem item);
}
