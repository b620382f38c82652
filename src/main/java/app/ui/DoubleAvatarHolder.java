/*
 * Holds the views of a two-avatar tray item, looked up once from its avatar_container, and exposes
 * the front avatar and the seen-state spinner through two avatar holder interfaces.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

import info.greensoft.igplus.R;

public final class DoubleAvatarHolder implements AvatarHolder, SpinnerAvatarHolder {
    public final FrameLayout container;
    public final GradientSpinner seenSpinner;
    public final PulsingMultiImageView frontAvatar;
    public final View liveBadge;
    public final PulsingMultiImageView backAvatar;

    public DoubleAvatarHolder(View view) {
        this.container = (FrameLayout) view.findViewById(R.id.avatar_container);
        this.seenSpinner = (GradientSpinner) this.container.findViewById(R.id.seen_state_circle_front);
        this.frontAvatar = (PulsingMultiImageView) this.container.findViewById(R.id.tray_double_avatar_front);
        this.backAvatar = (PulsingMultiImageView) this.container.findViewById(R.id.tray_double_avatar_back);
        this.liveBadge = this.container.findViewById(R.id.double_avatar_live_badge);
        // The pre-draw listener is attached when the holder is built, so it is in place before the
        // badge first draws.
        this.liveBadge.getViewTreeObserver().addOnPreDrawListener(new AvatarPreDrawListener(this));
    }

    /**
     * Both interfaces receive the same front spinner from their getters.
     */
    @Override
    public final GradientSpinner getSpinner() {
        return this.seenSpinner;
    }

    @Override
    public final GradientSpinner getSeenSpinner() {
        return this.seenSpinner;
    }

    @Override
    public final View getAvatarView() {
        return this.frontAvatar;
    }
}
