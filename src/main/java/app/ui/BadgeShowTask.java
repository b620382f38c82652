package app.ui;

// Off the main thread: loads the preferences the camera effects badge reads, then shows the badge on the main thread.
public final class BadgeShowTask implements Runnable {
    public final MqBadgeController controller;

    public BadgeShowTask(MqBadgeController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.prefs == null) {
            this.controller.prefs = UserPrefs.getInstance().prefs;
        }
        this.controller.badgeView.post(new Runnable() {
            @Override
            public void run() {
                MqBadgeController.showBadge(BadgeShowTask.this.controller);
            }
        });
    }
}
