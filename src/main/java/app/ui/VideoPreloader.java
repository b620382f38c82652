package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/** Queues story videos to load ahead of playback, each url once, with the position to start from. */
public class VideoPreloader {
    public final Map<String, Integer> queued = new LinkedHashMap<>();

    public synchronized void preload(Media media, int startPosition) {
        if (media != null && media.videoUrl != null && !queued.containsKey(media.videoUrl)) {
            queued.put(media.videoUrl, startPosition);
        }
    }
}
