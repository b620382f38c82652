package app.ui;

import android.view.View;

// Once the call-to-action row has slid away, it is taken out of the layout.
public final class CtaHideAnimationListener implements AnimationEndListener2 {
    public final ProgressStateView view;

    public CtaHideAnimationListener(ProgressStateView view) {
        this.view = view;
    }

    @Override
    public final void onFinish() {
        if (this.view.ctaView != null) {
            this.view.ctaView.setVisibility(View.GONE);
        }
    }
}
