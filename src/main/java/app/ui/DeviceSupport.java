package app.ui;

import android.content.Context;

// Whether this device can play a recorded video back in the story preview: a size it reads must be within what decoders take.
public final class DeviceSupport {
    public static final int MAX_DECODE_SIZE = 4096;

    public static boolean canPreview(Context context, RecordingSegment segment, boolean requireKnownSize) {
        if (segment == null) {
            return false;
        }
        if (segment.width <= 0 || segment.height <= 0) {
            return !requireKnownSize;
        }
        return Math.max(segment.width, segment.height) <= MAX_DECODE_SIZE;
    }
}
