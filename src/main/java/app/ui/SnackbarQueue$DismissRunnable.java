package app.ui;

// Lets a snackbar that leaves by itself slide out.
public final class SnackbarQueue$DismissRunnable implements Runnable {
    public final SnackbarQueue queue;

    public SnackbarQueue$DismissRunnable(SnackbarQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        this.queue.animateOut(false);
    }
}
