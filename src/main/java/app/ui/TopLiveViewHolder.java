/*
 * Holds the views of a top-live cell and sets up their fixed styling once. This covers a gradient
 * ring rotated 90 degrees, a pre-draw listener on the live badge, and a clickable avatar built by
 * AvatarViewBuilder. pulseController stays unset here; ExploreReelsAdapter assigns a new one on
 * every bind.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

import info.greensoft.igplus.R;

public final class TopLiveViewHolder extends BaseViewHolder {
	public final PulseEmitter pulseEmitter;
	public final PulsingMultiImageView pulsingImageView;
	public final FrameLayout avatarContainer;
	public final TouchHelper avatarImage;
	public PulseController pulseController;

	public TopLiveViewHolder(final View view) {
        super(view);

		this.pulseEmitter = (PulseEmitter)view.findViewById(R.id.pulse_emitter);
		this.pulsingImageView = (PulsingMultiImageView)view.findViewById(R.id.pulsing_image_view);
		this.avatarContainer = (FrameLayout)view.findViewById(R.id.avatar_container);
		GradientSpinner ring = (GradientSpinner)view.findViewById(R.id.ring_border);
		ring.setGradientColors(R.style.BroadcastItemGradientStyle);
		ring.setRotation(90.0F);
		View liveBadge = view.findViewById(R.id.iglive_badge);
		ViewTreeObserver vto = liveBadge.getViewTreeObserver();
		// The listener receives both this holder and the badge view, registered on the badge's
		// view tree observer.
		vto.addOnPreDrawListener(new AvatarPreDrawListener(this, liveBadge));
		AvatarViewBuilder ar = new AvatarViewBuilder(this.avatarContainer);
		ar.clickable = true;
		ar.clickListener = new TopLiveClickListener(this);
		this.avatarImage = ar.build();
	}
}
