package app.ui;

/** Photos of you hidden: the screen they were picked on closes. */
public final class HidePhotosSuccessRunnable implements Runnable {
    public final HidePhotosCallback callback;

    public HidePhotosSuccessRunnable(HidePhotosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ContextHelper.pressBack(this.callback.owner);
    }
}
