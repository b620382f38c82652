package app.ui;

// The comment list's pacing loop: shows the next queued comment.
public final class ProcessNextRunnable implements Runnable {
    public final LiveCommentController controller;

    public ProcessNextRunnable(LiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.started && this.controller.pending != null) {
            LiveCommentController.processNext(this.controller);
        }
    }
}
