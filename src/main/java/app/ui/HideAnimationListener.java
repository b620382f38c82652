package app.ui;

import android.view.View;

// Once the unseen count has shrunk away, the avatar goes and the empty inbox indicator grows back.
public final class HideAnimationListener implements AnimationEndListener2 {
    public final DirectInboxFacepile facepile;

    public HideAnimationListener(DirectInboxFacepile facepile) {
        this.facepile = facepile;
    }

    @Override
    public final void onFinish() {
        this.facepile.avatarView.setVisibility(View.GONE);
        this.facepile.indicatorImage.setVisibility(View.VISIBLE);
        ViewAnimator.of(this.facepile.indicatorImage).reset().setAutoReverse(true).scaleXTo(1.0F, -1.0F).scaleYTo(1.0F, -1.0F).start();
    }
}
