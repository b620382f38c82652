package app.ui;

/** What the direct thread screen opens on: the thread, or the recipient picker of a new message. */
public enum ThreadToggleMode {
    THREAD,
    PICK_RECIPIENTS
}
