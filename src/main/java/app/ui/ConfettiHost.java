package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import info.greensoft.igplus.R;

// The celebration of the first story shared from a camera: a party popper over its your-story button pops and, past 60%
// of the pop, bursts into confetti in its place (ConfettiTrigger), once.
public final class ConfettiHost {
    public final View anchorView;
    public boolean confettiShown;
    public ConfettiBurst confettiBurst;

    public ConfettiHost(View button) {
        ImageView popper = new ImageView(button.getContext());
        popper.setImageResource(R.drawable.confetti_party);
        popper.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewGroup screen = (ViewGroup) button.getRootView();
        int[] buttonAt = new int[2];
        int[] screenAt = new int[2];
        button.getLocationInWindow(buttonAt);
        screen.getLocationInWindow(screenAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.max(1, button.getWidth()), Math.max(1, button.getHeight()));
        params.leftMargin = buttonAt[0] - screenAt[0];
        params.topMargin = buttonAt[1] - screenAt[1];
        screen.addView(popper, params);
        this.anchorView = popper;
    }

    public final void celebrate() {
        if (this.confettiShown) {
            return;
        }
        ViewAnimator pop = ViewAnimator.of(this.anchorView).scaleXTo(1.4f, -1.0f).scaleYTo(1.4f, -1.0f).setAutoReverse(true);
        pop.startListener = new ConfettiTrigger(new ConfettiTarget(this));
        pop.start();
    }
}
