package app.ui;

import app.RecordingSegment;

import java.util.List;

// Where a recording's clips are kept, and who hears of a clip added to them.
public final class SegmentStore {
    public final List<RecordingSegment> segments;
    public final SegmentListenerHolder listenerHolder;

    public SegmentStore(List<RecordingSegment> segments, SegmentListenerHolder listenerHolder) {
        this.segments = segments;
        this.listenerHolder = listenerHolder;
    }
}
