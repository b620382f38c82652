package app.ui;

/** After a hide of photos of you, whether it went through or not: the action bar stops its spinner. */
public final class HidePhotosFinishRunnable implements Runnable {
    public final HidePhotosCallback callback;

    public HidePhotosFinishRunnable(HidePhotosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.owner.getActivity() != null) {
            ActionBarHelper.resetToDefault(ActionBarHelper.from(this.callback.owner.getActivity()));
        }
    }
}
