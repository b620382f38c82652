/*
 * Keeps one playing flag and shows the play button only while that flag is false. Every setter
 * re-applies the flag to the current button, and null views are tolerated.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

/** The play button and indicators over a video preview: shown while paused, hidden while playing. */
public class PlaybackController {
    public View playButton;
    public View seekIndicator;
    public View seekFrameIndicator;
    public SlideInAndOutIconView mediaIndicator;
    public SlideIndicatorState indicatorAnimator;
    /**
     * Starts false, so a button set before any playback shows at once.
     */
    private boolean playing;

    public PlaybackController setPlayButton(View playButton) {
        this.playButton = playButton;
        // The new button is brought in line with the current flag at once. The method returns this
        // so calls can be chained.
        update();
        return this;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        update();
    }

    public void resetState() {
        this.playing = false;
        update();
    }

    /**
     * Marks the preview as playing, which hides the play button, and also hides the seek
     * indicators. Nothing here makes those indicators visible again.
     */
    public void dismiss() {
        this.playing = true;
        update();
        if (this.seekIndicator != null) {
            this.seekIndicator.setVisibility(View.GONE);
        }
        if (this.seekFrameIndicator != null) {
            this.seekFrameIndicator.setVisibility(View.GONE);
        }
    }

    private void update() {
        if (this.playButton != null) {
            this.playButton.setVisibility(this.playing ? View.GONE : View.VISIBLE);
        }
    }
}
