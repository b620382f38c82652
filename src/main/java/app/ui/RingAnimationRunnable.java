package app.ui;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// Posted after the own avatar's pop: ends the ring's animation and shows whether the reel has been seen.
public final class RingAnimationRunnable implements Runnable {
    private final ReelTrayController controller;
    private final ReelModel reel;
    private final ReelItemContract holder;

    public RingAnimationRunnable(ReelTrayController controller, ReelModel reel, ReelItemContract holder) {
        this.controller = controller;
        this.reel = reel;
        this.holder = holder;
    }

    @Override
    public void run() {
        GradientSpinner spinner = this.holder.getSpinner();
        if (this.controller.recyclerView == null || spinner == null) {
            return;
        }
        if (this.reel.isSeen()) {
            spinner.markSeen();
        } else {
            spinner.markUnseen();
        }
    }
}
