/*
 * onStart and onFinish bracket one load: the spinner runnable is posted on start and pulled on
 * finish, so only loads that outlast the delay show the spinner.
 */
package app.ui;

/** Shows the list's spinner while an inbox load runs; a short delay keeps quick loads from flashing it. */
public final class InboxLifecycleListener implements LifecycleAwareListener {
    public final DirectInboxController controller;
    public final UserSession session;
    public final Runnable runnable;

    public InboxLifecycleListener(final DirectInboxController controller, UserSession session) {
        this.controller = controller;
        this.session = session;
        this.runnable = new Runnable() {
            @Override
            public void run() {
                controller.threadListView.setLoading(true);
            }
        };
    }

    @Override
    public void onStart() {
        this.controller.hasPendingLoad = true;
        // With the 300 ms delay, a load done in 100 ms removes the runnable before it runs, and
        // the spinner never appears.
        HandlerUtil.postDelayed(this.controller.mainHandler, this.runnable, 300L, 1460915240);
        DirectInboxController.updateHeader(this.controller);
    }

    @Override
    public void onFinish() {
        HandlerUtil.removeCallbacks(this.controller.mainHandler, this.runnable, -798195027);
        // Also stops a spinner the runnable has already shown.
        this.controller.threadListView.setLoading(false);
    }
}
