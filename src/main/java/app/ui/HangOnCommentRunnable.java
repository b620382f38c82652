package app.ui;

// Adds the "hang on" line to the host's comments while followers are still being told.
public final class HangOnCommentRunnable implements Runnable {
    public final LiveHostPanel panel;
    public final String text;

    public HangOnCommentRunnable(LiveHostPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    @Override
    public final void run() {
        if (this.panel.started) {
            this.panel.chatManager.enqueueComment(new SystemComment(this.text, this.panel.account.getId()));
        }
    }
}
