/*
 * Factory methods for playback views, plus binding of a play button's click listener, state and
 * zero-rating badge for a session.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class VideoLoader {
    public static PlayButton create(ViewStub viewStub) {
        return new PlayButton(viewStub);
    }

    public static MediaCarouselController createPlayButton(ViewStub viewStub) {
        return new MediaCarouselController(viewStub);
    }

    public static void bindZeroRatingBadge(PlayButton playButton, UserSession userSession, VideoPlaybackDelegate sponsorDelegate, boolean isSlideEnabled, boolean isVideoPreLoaded, CollectionTouchCallback collectionTouchCallback) {
        // The click listener is installed when the experiment is off, when the video is preloaded,
        // or when the session's autoplay-disable setting is on.
        if (playButton != null && (!ExperimentConfig.forSession(userSession).isEnabled() || isVideoPreLoaded || AutoPlayStore.isEnabled(userSession, "ig_disable_video_autoplay"))) {
            playButton.clickListener = new PlayButtonClickListener(userSession, sponsorDelegate, playButton);
        }
        // A null playButton is skipped without being touched. Any
        // state other than SHOW hides the button.
        if (playButton == null || (ExperimentConfig.forSession(userSession).isEnabled() && !isVideoPreLoaded) || collectionTouchCallback != CollectionTouchCallback.SHOW) {
            if (playButton != null) {
                playButton.setState(CollectionTouchCallback.HIDDEN);
            }
            return;
        }

        playButton.setState(collectionTouchCallback);

        // Reached only with state SHOW, the experiment off or the video preloaded. isSlideEnabled
        // decides whether the badge container shows.
        playButton.getView().findViewById(R.id.zero_rating_video_badge_container).setVisibility(isSlideEnabled ? View.VISIBLE : View.GONE);
    }
}
