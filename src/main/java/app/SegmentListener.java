package app;

// Told as the clips of a recording are added, grow, change state, are removed or cleared.
public interface SegmentListener {
    void onClipAdded(RecordingSegment clip);

    void onClipUpdated(RecordingSegment clip);

    void onClipRemoved(RecordingSegment clip);

    void onClipsCleared();

    void onStateChanged(RecordingSegment clip, SegmentState state);

    void onReset();
}
