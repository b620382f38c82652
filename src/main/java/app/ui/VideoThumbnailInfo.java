package app.ui;

import java.util.ArrayList;
import java.util.List;

// The scrubber preview frames of a video: sprite sheets of equal frames, laid out in rows, one frame each interval.
public final class VideoThumbnailInfo {
    public final List<String> spriteUrls = new ArrayList<>();
    public int thumbnailWidth;
    public int thumbnailHeight;
    public int thumbnailsPerRow;
    public int maxThumbnailsPerSprite;
    public float thumbnailDuration;
}
