/*
 * Holds the avatar views of a profile header and answers the reel avatar anchor calls. Each call
 * works on one of two views: the static image container or the pulsing image view. getActiveView
 * picks between them by reading the AvatarReelState field. The other anchor methods hide, measure
 * or show whichever view it returns. The constructor only finds views, so state must be assigned
 * before any anchor method runs. This class never sets the pulsing view or emitter fields itself.
 */
package app.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;


import info.greensoft.igplus.R;

public final class ProfileHeaderImageHolder implements ReelAvatarAnchor {
    public AvatarReelState state;
    public ImageView imageView;
    public IgImageView profileImageView;
    public FrameLayout imageContainer;
    public View liveBadgeView;
    public View playBadgeView;
    public View badgeIcon;
    public PulsingMultiImageView pulsingImageView;
    public PulseEmitter pulseEmitter;
    public GradientSpinner gradientSpinner;
    public MediaItemHolder mediaItemHolder;
    public ViewStub emptyBadgeStub;
    public ViewStub pulseEmitterStub;
    public ViewStub pulsingImageStub;

    /**
     * Both badge views must be present in the layout, because their children are looked up right
     * away.
     */
    public ProfileHeaderImageHolder(final View view) {
        this.imageContainer = (FrameLayout)view.findViewById(R.id.profile_image_container);
        this.profileImageView = (IgImageView)view.findViewById(R.id.row_profile_header_imageview);
        this.pulseEmitterStub = (ViewStub)view.findViewById(R.id.pulse_emitter_stub);
        this.pulsingImageStub = (ViewStub)view.findViewById(R.id.pulsing_image_view_stub);
        this.gradientSpinner = (GradientSpinner)view.findViewById(R.id.reel_ring);
        this.emptyBadgeStub = (ViewStub) view.findViewById(R.id.empty_badge_stub);
        this.liveBadgeView = view.findViewById(R.id.live_badge_view);
        final TextView badgeLabel = (TextView)this.liveBadgeView.findViewById(R.id.badge_label);
        this.playBadgeView = view.findViewById(R.id.play_badge_view);
        this.badgeIcon = this.playBadgeView.findViewById(R.id.badge_icon);
    }

    @Override
    public final GradientSpinner getGradientSpinner() {
        return this.gradientSpinner;
    }

    @Override
    public final void updateVisibleImage() {
        final View activeView = this.getActiveView();
        // When the container is active, any pulse is stopped and the profile image is scaled in
        // both axes by the state's image scale.
        if (activeView == this.imageContainer) {
            stopPulse(this);
            this.imageContainer.setVisibility(View.VISIBLE);
            this.profileImageView.setScaleX(this.state.getImageScale());
            this.profileImageView.setScaleY(this.state.getImageScale());
            return;
        }
        // Otherwise the active view can only be the pulsing view. The state check throws if
        // getActiveView returns anything else.
        Preconditions.checkState(activeView == this.pulsingImageView);
        this.pulsingImageView.setVisibility(View.VISIBLE);
        this.imageContainer.setVisibility(View.GONE);
    }

    @Override
    public final void hideActiveView() {
        this.getActiveView().setVisibility(View.INVISIBLE);
    }

    @Override
    public final RectF getActiveBounds() {
        return ViewUtils.getScreenRect(this.getActiveView());
    }

    @Override
    public final View getActiveView() {
        // Pulsing wins only when the state asks for it and the pulsing view exists. With no
        // pulsing view, the container is used even if the state wants a pulse.
        if (this.state.shouldPulse() && this.pulsingImageView != null) {
            return this.pulsingImageView;
        }
        return this.imageContainer;
    }

    @Override
    public final boolean getVisibleRect(final Rect rect) {
        // Returns false when the active view has no visible part on screen, following
        // getGlobalVisibleRect.
        return this.getActiveView().getGlobalVisibleRect(rect);
    }

    /**
     * Only the emitter is checked: when it is set, the pulsing image view is also dereferenced.
     * Both are stopped and removed from layout with GONE.
     */
    public static void stopPulse(final ProfileHeaderImageHolder profileHeaderImageHolder) {
        if (profileHeaderImageHolder.pulseEmitter != null) {
            profileHeaderImageHolder.pulseEmitter.stopPulsing();
            profileHeaderImageHolder.pulseEmitter.setVisibility(View.GONE);
            profileHeaderImageHolder.pulsingImageView.stopPulse();
            profileHeaderImageHolder.pulsingImageView.setVisibility(View.GONE);
        }
    }
}
