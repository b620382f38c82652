package app.ui;

import android.view.View;

// Runs once the tutorial's "tap to dismiss" line has faded in: from then on a tap on it dismisses the tutorial.
public final class TapDismissEndAction implements Runnable {
    private final TipSlideAnimator animator;

    public TapDismissEndAction(TipSlideAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        final ReelGesturesController controller = this.animator.controller;
        controller.nuxContainer.findViewById(info.greensoft.igplus.R.id.tap_to_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.dismiss(ReelDismissReason.TAP_EXIT);
            }
        });
    }
}
