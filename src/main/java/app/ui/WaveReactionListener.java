/*
 * Shows a wave reaction on the live viewer overlay when a WaveReactionEvent arrives. It hides the
 * wave container, fills the wave overlay with the waving user's name, their profile picture and an
 * emoji image, then makes the overlay visible and animates the reaction view. The event is cast
 * without a check, so it must be a WaveReactionEvent.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class WaveReactionListener implements EventListener {
    public final LiveViewerOverlay viewerOverlay;

    public WaveReactionListener(LiveViewerOverlay liveViewerOverlay) {
        this.viewerOverlay = liveViewerOverlay;
    }

    @Override
    public final void onEvent(Event event) {
        User user = ((WaveReactionEvent) event).wave.user;
        LiveViewerOverlay liveViewerOverlay = this.viewerOverlay;
        ViewUtils.hide(liveViewerOverlay.waveContainer);
        View waveOverlay = LiveViewerOverlay.getWaveOverlay(liveViewerOverlay);
        CircularImageView circularImageView = (CircularImageView) waveOverlay.findViewById(R.id.guest_avatar);
        IgImageView igImageView = (CircularImageView) waveOverlay.findViewById(R.id.host_avatar);
        View waveReactionView = waveOverlay.findViewById(R.id.wave_reaction);
        TextView textView = (TextView) waveOverlay.findViewById(R.id.wave_text);
        // The success text is formatted with the waving user's display name.
        textView.setText(textView.getResources().getString(R.string.live_wave_viewer_success_text, user.getDisplayName()));
        circularImageView.setBackgroundDrawable(ColorResolver.getDrawable(circularImageView.getContext(), R.drawable.white_circle_bg));
        circularImageView.setUrl(EmojiUtil.getEmojiUrl("\ud83d\udc4b"));
        igImageView.setUrl(user.getProfilePicUrl());
        waveOverlay.setVisibility(View.VISIBLE);
        ViewAnimator animator = ViewAnimator.animate(waveReactionView);
        WaveAnimationListener waveAnimationListener = new WaveAnimationListener(liveViewerOverlay, circularImageView, waveReactionView, animator);
        // The animator is registered with the overlay and given its listener before start, so the
        // listener is in place for the first animation callback.
        LiveViewerOverlay.addListener(liveViewerOverlay, animator);
        animator.listener = waveAnimationListener;
        animator.start();
    }
}
