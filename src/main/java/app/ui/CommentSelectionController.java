package app.ui;

/** Tracks which comments are selected in a thread. */
public class CommentSelectionController {

    public CommentSelectionController(Object listHost, Object feedState, Object adapterHelper, Object feedTracker) {
    }
}
