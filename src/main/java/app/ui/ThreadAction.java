package app.ui;

// What can be done to a pending message request thread, with the path segment the backend names it by.
public enum ThreadAction {
    APPROVE("approve"),
    DECLINE("decline");

    public final String path;

    ThreadAction(String path) {
        this.path = path;
    }
}
