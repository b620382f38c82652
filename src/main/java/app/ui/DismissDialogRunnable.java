package app.ui;

// Takes the sign-up's progress dialog away once its request has ended (none open: nothing to do).
public final class DismissDialogRunnable implements Runnable {
    private final RegistrationCallback callback;
    private final BaseScreen dialog;

    public DismissDialogRunnable(RegistrationCallback callback, BaseScreen dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog != null) {
            this.dialog.dismissAllowingStateLoss();
        }
    }
}
