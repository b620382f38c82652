/*
 * Wraps a two-avatar co-broadcast tray cell and exposes it as a ReelAvatarAnchor. The avatar
 * container is the anchor for bounds, on-screen checks and show or hide, and the seen-state ring
 * is the ring view. The constructor finds every child inside that container, so the view passed in
 * must hold it.
 */
package app.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

import info.greensoft.igplus.R;

public final class CoBroadcastAvatarViewHolder implements ReelAvatarAnchor {
    public final PulsingMultiImageView backAvatar;
    public final FrameLayout avatarContainer;
    public final PulsingMultiImageView frontAvatar;
    public final View liveBadge;
    public final GradientSpinner seenStateRing;

    @Override
    public final View getAnchorView() {
        return this.avatarContainer;
    }

    @Override
    public final RectF getBoundsRect() {
        return ViewUtils.getRectF(getAnchorView());
    }

    @Override
    public final GradientSpinner getRingView() {
        return this.seenStateRing;
    }

    @Override
    public final void hide() {
        // INVISIBLE rather than GONE keeps the container's layout space, so its bounds stay the
        // same while it is hidden.
        this.avatarContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean isVisibleOnScreen(Rect rect) {
        // getGlobalVisibleRect fills rect with the visible part in screen coordinates and returns
        // false when no part is visible.
        return getAnchorView().getGlobalVisibleRect(rect);
    }

    @Override
    public final void show() {
        this.avatarContainer.setVisibility(View.VISIBLE);
    }

    public CoBroadcastAvatarViewHolder(View view) {
        this.avatarContainer = (FrameLayout) view.findViewById(R.id.cobroadcast_avatar_container);
        this.seenStateRing = (GradientSpinner) this.avatarContainer.findViewById(R.id.seen_state_circle_front);
        this.frontAvatar = (PulsingMultiImageView) this.avatarContainer.findViewById(R.id.tray_double_avatar_front);
        this.backAvatar = (PulsingMultiImageView) this.avatarContainer.findViewById(R.id.tray_double_avatar_back);
        this.liveBadge = this.avatarContainer.findViewById(R.id.double_avatar_live_badge);
        // The listener is registered on the live badge's view tree, receives this holder, and is
        // called before each draw pass.
        this.liveBadge.getViewTreeObserver().addOnPreDrawListener(new AvatarPreDrawListener(this));
    }
}
