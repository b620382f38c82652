package app;

import java.util.ArrayList;
import java.util.List;

// The clips of a recording: the time recorded is the sum of the clips that are not marked for deletion.
public final class RecordingController {
    public final List<RecordingSegment> clips = new ArrayList<>();

    public long getRecordedDurationMs() {
        long total = 0;
        for (RecordingSegment clip : this.clips) {
            if (clip.state != SegmentState.SOFT_DELETED) {
                total += clip.durationMs;
            }
        }
        return total;
    }

    public boolean isEmpty() {
        return this.clips.isEmpty();
    }
}
