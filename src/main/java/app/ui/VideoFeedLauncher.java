/*
 * Opens a video feed fragment, either for a reel channel or for a chaining feed that starts at one
 * media item. Both entry points first stop playback and, if the player was PLAYING or PAUSED,
 * detach it from the controller and park it in PendingPlayerHolder. They then build the fragment
 * arguments and replace the current fragment with bottom-in and fade animations. The channel path
 * sends no entry point and uses the channel's item id and type; the chaining path sends the media
 * id as both item id and first media id, with item type video_chaining.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

public final class VideoFeedLauncher {
    public static void openChannelFeed(VideoPlaybackController player, FragmentActivity activity,
                                       ReelChannel item, String sourceModule, FeedUrlPath urlPath,
                                       AnalyticsEvent event, Hashtag hashtag, Bundle bundle,
                                       NavigationOrigin logger4) {
        pausePlayback(player);
        showVideoFeed(activity, null, sourceModule, item.itemId,
                item.itemType, item.media.getId(), item.title, urlPath,
                FeedChannel.CHANNELS, event, hashtag, bundle, logger4);
    }

    public static void openChainingFeed(VideoPlaybackController player, FragmentActivity activity,
                                        Media media, String missionId, String itemType,
                                        String title, FeedUrlPath urlPath, AnalyticsEvent event,
                                        Hashtag hashtag, Bundle bundle, NavigationOrigin logger4) {
        pausePlayback(player);
        // The caller's itemType is passed as the source module, and missionId becomes the entry
        // point.
        showVideoFeed(activity, missionId, itemType, media.getId(), "video_chaining",
                media.getId(), title, urlPath, FeedChannel.CHAINING, event, hashtag, bundle, logger4);
    }

    // Stops the current playback and hands the active player over to the pending holder
    private static void pausePlayback(VideoPlaybackController controller) {
        // The stop call depends on the fragmentPaused flag, while the player handoff below runs
        // either way.
        if (ExperimentFlags.fragmentPaused.get().booleanValue()){
            controller.stopWithReason("fragment_paused", false);
        }
        PlaybackHandle handle = null;
        // Only a PLAYING or PAUSED player is detached; in any other state the controller keeps its
        // player and nothing is parked.
        if (controller.getPlayerState() != PlaybackState.PLAYING &&
                controller.getPlayerState() != PlaybackState.PAUSED) {
            handle = null;
        } else {
            handle = controller.player;
            // Clearing the field leaves the parked handle referenced only by PendingPlayerHolder.
            controller.player = null;
        }
        if (handle != null) {
            handle.release();
            PendingPlayerHolder.INSTANCE.pendingPlayer = handle;
        }
    }

    private static void showVideoFeed(FragmentActivity activity, String entryPoint, String sourceModule,
                                      String itemId, String itemType, String firstMediaId,
                                      String title, FeedUrlPath urlPath, FeedChannel feedChannel,
                                      AnalyticsEvent event, Hashtag hashtag, Bundle bundle,
                                      NavigationOrigin logger4) {

        // A null caller bundle becomes an empty one for setFragmentWithArgs; the fragment's own
        // arguments go in bundle3 instead.
        Bundle bundle2 = bundle;
        if (bundle == null) {
            bundle2 = new Bundle();
        }
        FragmentNavigator navigator2 = new FragmentNavigator(activity);
        FragmentHelper.instance.init();
        Bundle bundle3 = new Bundle();
        bundle3.putString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_ID", itemId);
        bundle3.putString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_TYPE", itemType);
        bundle3.putString("VideoFeedFragment.ARGUMENT_FIRST_MEDIA_ID", firstMediaId);
        bundle3.putString("VideoFeedFragment.ARGUMENT_SOURCE_MODULE", sourceModule);
        bundle3.putString("VideoFeedFragment.ARGUMENT_VIDEO_FEED_TITLE", title);
        bundle3.putSerializable("VideoFeedFragment.ARGUMENT_VIDEO_FEED_URL_PATH", urlPath);
        bundle3.putSerializable("VideoFeedFragment.ARGUMENT_VIDEO_FEED_SERVICE_TYPE", feedChannel);
        // Entry point, logging extras and hashtag are optional, so their keys are absent from the
        // arguments whenever the value is null.
        if (entryPoint != null) {
            bundle3.putString("VideoFeedFragment.ARGUMENT_ENTRY_POINT", entryPoint);
        }
        if (event != null) {
            bundle3.putSerializable("VideoFeedFragment.ARGUMENT_LOGGING_EXTRAS",
                    LoggingExtrasBundler.bundle(event));
        }
        if (hashtag != null) {
            bundle3.putParcelable("VideoFeedFragment.ARGUMENT_VIDEO_FEED_HASHTAG", hashtag);
        }
        VideoFeedFragment fragment = new VideoFeedFragment();
        fragment.setArguments(bundle3);
        FragmentNavigator setFragmentWithArgs = navigator2.setFragmentWithArgs(fragment, bundle2);
        // The navigation origin is set on the navigator before commitNow, so it applies to this
        // transition.
        setFragmentWithArgs .analyticsLogger = logger4;
        setFragmentWithArgs.commitNow().setCustomAnimations(R.anim.bottom_in,
                R.anim.fade_out, R.anim.fade_in,R.anim.bottom_out).replace();
    }
}
