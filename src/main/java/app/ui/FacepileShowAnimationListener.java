package app.ui;

import android.view.View;

// Once the inbox indicator has shrunk away, the unseen count and the sender's avatar show in its place.
public final class FacepileShowAnimationListener implements AnimationEndListener2 {
    public final DirectInboxFacepile facepile;

    public FacepileShowAnimationListener(DirectInboxFacepile facepile) {
        this.facepile = facepile;
    }

    @Override
    public void onFinish() {
        this.facepile.unseenCountView.setVisibility(View.VISIBLE);
        this.facepile.avatarView.setVisibility(View.VISIBLE);
    }
}
