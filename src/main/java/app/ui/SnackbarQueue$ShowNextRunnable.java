package app.ui;

// Slides the bound snackbar in: its spring goes from hidden (-1) to shown (1).
public final class SnackbarQueue$ShowNextRunnable implements Runnable {
    public final SnackbarQueue queue;

    public SnackbarQueue$ShowNextRunnable(SnackbarQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        if (this.queue.animator == null) {
            this.queue.animator = SpringSystem.getInstance().createSpring().addListener(this.queue);
            this.queue.animator.setCurrentValue(-1);
        }
        this.queue.animator.setEndValue(1);
    }
}
