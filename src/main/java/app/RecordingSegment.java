package app;

import java.util.ArrayList;
import java.util.List;

// One clip of a multi-clip recording: its length so far and its state, when it started and what the camera said of its
// media; its listeners hear each change of its state.
public final class RecordingSegment {
    public long durationMs;
    public SegmentState state = SegmentState.RECORDING;
    public final List<SegmentListener> listeners = new ArrayList<>();
    public long startTime;
    public long elapsed;
    public Object mediaInfo;
    public Object metadata;

    public void setState(SegmentState state) {
        this.state = state;
        for (SegmentListener listener : new ArrayList<>(this.listeners)) {
            listener.onStateChanged(this, state);
        }
    }
}
