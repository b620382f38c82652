/*
 * Forwards a tap on the play button to the playback delegate.
 */
package app.ui;

import android.view.View;

// Tapping a video's play button starts it through the row's playback delegate.
public final class PlayButtonClickListener implements View.OnClickListener {
    public final UserSession userSession;
    public final VideoPlaybackDelegate delegate;
    public final PlayButton playButton;

    public PlayButtonClickListener(UserSession userSession, VideoPlaybackDelegate delegate, PlayButton playButton) {
        this.userSession = userSession;
        this.delegate = delegate;
        this.playButton = playButton;
    }

    @Override
    public final void onClick(View view) {
        // With no delegate, the tap does nothing. The tapped view and the stored session and
        // button are not read here.
        if (this.delegate != null) {
            this.delegate.onPlayClicked();
        }
    }
}
