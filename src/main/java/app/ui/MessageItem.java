package app.ui;

/** MessageItem. */
public class MessageItem {
}
