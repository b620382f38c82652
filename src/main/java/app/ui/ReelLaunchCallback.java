/*
 * Delays the tray-launch work until the viewer has opened. When run, it looks up where the reel
 * sits in the tray and reports the open with the entry point. Only after that report does it
 * activate the registry. Last, it schedules the avatar reveal on the avatar view itself.
 */
package app.ui;

import android.view.View;

// Run once the reel viewer has opened from a tray item: the reel is marked opened, the viewer's registry is made active and the hidden avatar shows again.
public final class ReelLaunchCallback implements Runnable {
    public final ReelTrayController controller;
    public final DirectConstants entryPoint;
    public final String contentType;
    public final long delayMs;
    public final boolean fromPlayAll;
    public final ReelModel reel;
    public final ControllerRegistry registry;
    public final ReelItemContract holder;

    public ReelLaunchCallback(ReelTrayController controller, DirectConstants entryPoint, String contentType, long delayMs,
        boolean fromPlayAll, ReelModel reel, ControllerRegistry registry, ReelItemContract holder) {
        this.controller = controller;
        this.entryPoint = entryPoint;
        this.contentType = contentType;
        this.delayMs = delayMs;
        this.fromPlayAll = fromPlayAll;
        this.reel = reel;
        this.registry = registry;
        this.holder = holder;
    }

    @Override
    public void run() {
        // With no tray adapter, the position reported is -1; otherwise it is whatever the adapter
        // returns for this reel.
        int position = this.controller.trayAdapter == null ? -1 : this.controller.trayAdapter.getPosition(this.reel);
        ApiClient.instance.markReelOpened(this.reel, position, this.entryPoint);
        this.registry.activate();
        // The reveal runs on the avatar view's queue after the delay. A zero or negative delayMs
        // is clamped to 0, so -200 posts with no delay.
        this.holder.getAvatarView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReelLaunchCallback.this.holder.getAvatarView().setVisibility(View.VISIBLE);
            }
        }, this.delayMs > 0 ? this.delayMs : 0L);
    }
}
