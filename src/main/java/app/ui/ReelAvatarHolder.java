/*
 * Caches the avatar views of a reel entry. The stubs for optional overlays, the seen-state
 * spinner, the avatar image and the profile image container are found once in the constructor.
 * getAvatarView returns the pulsing image when the ring state is pulsing and that view exists, and
 * otherwise the static avatar image.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

import info.greensoft.igplus.R;

public final class ReelAvatarHolder implements SpinnerAvatarHolder {
  public final ViewStub pulseEmitterStub;
  public final ViewStub pulsingImageStub;
  public final ViewStub failedStub;
  public final ViewStub liveBadgeStub;
  public final GradientSpinner spinner;

  /**
   * Must be set before getAvatarView is called, because it is dereferenced there without a null
   * check.
   */
  public StoryRingState viewState;
  public View contentView;
  /**
   * The non-final view fields below are not set by the constructor, except avatarImageView; they
   * stay null until assigned from outside.
   */
  public PulseEmitter pulseEmitter;
  public CircularImageView avatarImageView;
  public PulsingMultiImageView pulsingImageView;
  public final FrameLayout profileImageContainer;
  public View emitterView;
  public View liveBadgeView;
  public TextView badgeLabel;

  public ReelAvatarHolder(View root) {
    pulseEmitterStub = (ViewStub) root.findViewById(R.id.pulse_emitter_stub);
    pulsingImageStub = (ViewStub) root.findViewById(R.id.pulsing_image_view_stub);
    failedStub = (ViewStub) root.findViewById(R.id.failed_stub);
    liveBadgeStub = (ViewStub) root.findViewById(R.id.live_badge_stub);
    spinner = (GradientSpinner) root.findViewById(R.id.seen_state);
    avatarImageView = (CircularImageView) root.findViewById(R.id.avatar_image_view);
    FrameLayout avatarContainer = (FrameLayout) root.findViewById(R.id.avatar_container);
    profileImageContainer = (FrameLayout) root.findViewById(R.id.profile_image_container);
  }

  @Override
  public final GradientSpinner getSpinner() {
    return spinner;
  }

  @Override
  public final View getAvatarView() {
    View v;
    // Falls back to the static avatar while the pulsing view has not been set, even when the state
    // says pulsing.
    if (viewState.pulsing && pulsingImageView != null) {
      v = pulsingImageView;
    } else {
      v = avatarImageView;
    }
    return v;
  }
}
