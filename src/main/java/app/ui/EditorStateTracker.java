package app.ui;

// Whether the session's story editor has an open drawing: set when the drawing tools open, reset when they close.
public final class EditorStateTracker {
    public boolean changed;

    public static synchronized EditorStateTracker forSession(UserSession session) {
        EditorStateTracker tracker = session.get(EditorStateTracker.class);
        if (tracker == null) {
            tracker = new EditorStateTracker();
            session.put(EditorStateTracker.class, tracker);
        }
        return tracker;
    }

    public void notifyChanged() {
        this.changed = true;
    }

    public void reset() {
        this.changed = false;
    }
}
