package app.ui;

/** Follows the lifecycle of a comment thread screen. */
public class CommentLifecycleListener extends BaseController {

    public CommentLifecycleListener getLifecycleListener() {
        return this;
    }
}
