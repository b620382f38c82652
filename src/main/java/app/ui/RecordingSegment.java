/*
 * Reads a video's width, height, rotation, duration and bitrate from a loosely typed media map.
 * Each value is parsed from its string form, and any value that is missing or cannot be parsed
 * becomes 0. The display getters swap width and height for quarter-turn rotations, so callers get
 * the upright size.
 */
package app.ui;

import java.util.Map;

// A recorded video's details as the camera read them from the file: size, rotation, length and bitrate.
public final class RecordingSegment {
    public int width;
    public int height;
    public int rotation;
    public int durationMs;
    public int bitrate;

    /**
     * Anything other than a Map gives a segment with every field 0.
     */
    public static RecordingSegment fromMedia(Object mediaInfo) {
        RecordingSegment segment = new RecordingSegment();
        if (mediaInfo instanceof Map) {
            Map<?, ?> info = (Map<?, ?>) mediaInfo;
            segment.width = readInt(info, "width");
            segment.height = readInt(info, "height");
            segment.rotation = readInt(info, "rotation");
            segment.durationMs = readInt(info, "duration");
            segment.bitrate = readInt(info, "bitrate");
        }
        return segment;
    }

    /**
     * Parses the value's trimmed string form, so " 720 " and the Integer 720 both give 720; "30.5"
     * or "abc" gives 0.
     */
    private static int readInt(Map<?, ?> info, String key) {
        Object value = info.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getDisplayWidth() {
        // Only exactly 90 or 270 swap the sides: 1920x1080 with rotation 90 shows 1080 wide and
        // 1920 tall.
        return this.rotation == 90 || this.rotation == 270 ? this.height : this.width;
    }

    /**
     * Mirrors getDisplayWidth, so both return the upright frame's sides.
     */
    public int getDisplayHeight() {
        return this.rotation == 90 || this.rotation == 270 ? this.width : this.height;
    }
}
