package app.ui;

// Where a comment thread's analytics session comes from.
public interface SessionSource {
    String getSessionKey();
}
