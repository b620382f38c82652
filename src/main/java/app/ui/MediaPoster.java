/*
 * Builds a video MediaItem from a recorded segment and the composer controller's state, and passes
 * a finished item, its audience and its share targets to MediaCreator.enqueue. create should run
 * after layout, because it can fall back on the container's measured size.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import java.util.List;

// Makes a story post from a recorded video (its file, shape, length, sound) and queues it for upload to its destinations.
public final class MediaPoster {
    public static MediaItem create(CaptureResponse response, ViewGroup container, RecordingSegment segment, ReelComposerPreviewController controller, boolean splitScreen) {
        MediaItem item = new MediaItem();
        QuestionResponse video = controller.cameraState.getVideo();
        // The file path stays null when the camera state holds no video.
        item.filePath = video != null ? video.getFilePath() : null;
        item.videoMedia = true;
        item.rotation = segment.rotation;
        // Seconds since the epoch, not milliseconds.
        item.takenAtSeconds = System.currentTimeMillis() / 1000;
        int width = container.getWidth();
        // In split screen the capture fills half the container's height, so a 1080x1920 container
        // gives 1080/960 = 1.125.
        int height = splitScreen ? container.getHeight() / 2 : container.getHeight();
        // The segment's display size takes precedence and the container is only the fallback. If
        // both are zero, aspectRatio keeps whatever MediaItem starts with.
        if (segment.getDisplayWidth() > 0 && segment.getDisplayHeight() > 0) {
            item.aspectRatio = (float) segment.getDisplayWidth() / segment.getDisplayHeight();
        } else if (width > 0 && height > 0) {
            item.aspectRatio = (float) width / height;
        }
        item.clipTiming.start = 0;
        item.clipTiming.end = segment.durationMs;
        item.clipTiming.durationMs = segment.durationMs;
        // The video scrubber picks its position within the clip.
        item.clip.clipEnd = segment.durationMs;
        item.volume = EffectListBuilder.DEFAULT_STRENGTH;
        item.muted = false;
        // Filter id 0 is used when there is no media draft.
        item.filterId = controller.mediaDraft != null ? controller.mediaDraft.filterId : 0;
        return item;
    }

    public static void share(Context context, UserSession userSession, MediaItem item, MediaAudience audience, boolean addToFacebook,
                             Bitmap thumbnail, ShareSettings shareSettings, List shareTargets, Object uploadListener) {
        MediaCreator.enqueue(userSession, item, audience, shareTargets);
    }
}
