package app.ui;

public class CommentSelectionController {

    public CommentSelectionController(Object listHost, Object feedState, Object adapterHelper, Object feedTracker) {
    }
}
