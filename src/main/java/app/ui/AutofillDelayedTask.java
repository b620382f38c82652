package app.ui;

// A second after the bar showed for a field that none of the entries fills, the bar goes.
public final class AutofillDelayedTask implements Runnable {
    public final AutofillController controller;

    public AutofillDelayedTask(AutofillController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.barHolder.host.setShowing(false);
    }
}
