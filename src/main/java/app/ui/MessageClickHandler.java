package app.ui;

/** MessageClickHandler. */
public class MessageClickHandler {
}
