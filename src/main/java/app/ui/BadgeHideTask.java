package app.ui;

// Off the main thread: loads the preferences the camera effects badge reads, then hides the badge on the main thread.
public final class BadgeHideTask implements Runnable {
    public final MqBadgeController controller;

    public BadgeHideTask(MqBadgeController controller) {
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
                MqBadgeController.hideBadge(BadgeHideTask.this.controller);
            }
        });
    }
}
