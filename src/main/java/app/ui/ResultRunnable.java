package app.ui;

// After the screen the live screen opened comes back done: an ended broadcast's screen closes.
public final class ResultRunnable implements Runnable {
    public final LiveCaptureFragment fragment;

    public ResultRunnable(LiveCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.session != null && this.fragment.session.state.isStopped()) {
            this.fragment.closeFragment(false, this.fragment.session.resultBundle());
        }
    }
}
