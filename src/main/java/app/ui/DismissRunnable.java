package app.ui;

// Takes the progress dialog of a screen's fragment manager away.
public final class DismissRunnable implements Runnable {
    public final FragmentManagerCompat fragmentManager;

    public DismissRunnable(FragmentManagerCompat fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        PopupManager.dismiss(this.fragmentManager);
    }
}
