/*
 * Shows a message on the owner's undo banner, then posts hide on CommentMutationHelper's handler
 * to run after durationMillis.
 */
package app.ui;

// Shows a comment thread's undo banner with a message for a while, then takes it away.
public final class TopBannerController {
    private final UndoBannerController owner;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            // The banner is checked again when the hide runs, since it may be null by then.
            if (TopBannerController.this.owner.banner != null) {
                TopBannerController.this.owner.banner.hide();
            }
        }
    };

    public TopBannerController(UndoBannerController owner) {
        this.owner = owner;
    }

    public final void show(String message, int durationMillis, BannerPosition position) {
        if (this.owner.banner == null) {
            return;
        }
        this.owner.banner.show(message);
        // Removing the pending hide first restarts the countdown: a show at 0 ms for 3000 and
        // another at 1000 ms for 3000 hide the banner at 4000, not 3000.
        CommentMutationHelper.handler.removeCallbacks(this.hide);
        CommentMutationHelper.handler.postDelayed(this.hide, durationMillis);
    }
}
