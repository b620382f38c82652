package app.ui;

public class CommentLifecycleListener {

    public CommentLifecycleListener getLifecycleListener() {
        return this;
    }
}
