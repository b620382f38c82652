package app.ui;

// An IGTV page under an overlay drops its loading background.
public final class BackgroundRunnable implements Runnable {
    private final IgtvViewerItemView view;

    public BackgroundRunnable(IgtvViewerItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.rootView.setBackgroundDrawable(null);
        this.view.backgroundDrawable.stop();
    }
}
