package app.ui;

/** Posted on the camera's editor state machine when a mention suggestion is picked: the mention editor closes with it. */
public final class UserSelectedEvent {
}
