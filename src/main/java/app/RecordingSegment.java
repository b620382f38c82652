package app;

// One clip of a multi-clip recording: its length so far and its state.
public final class RecordingSegment {
    public long durationMs;
    public SegmentState state = SegmentState.RECORDING;
}
