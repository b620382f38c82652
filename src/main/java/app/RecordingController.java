package app;

import app.ui.SegmentListenerHolder;
import app.ui.SegmentStore;

import java.util.ArrayList;
import java.util.List;

// The clips of a recording: the time recorded is the sum of the clips that are not marked for deletion. The clip being
// recorded reports to it, and it hands each change on to its listeners (the recording timer, the clip marker).
public final class RecordingController implements SegmentListener {
    public final List<RecordingSegment> clips = new ArrayList<>();
    public final List<SegmentListener> listeners = new ArrayList<>();
    public final SegmentStore segmentStore = new SegmentStore(this.clips, new SegmentListenerHolder(this));
    public RecordingSegment segment;

    @Override
    public void onClipAdded(RecordingSegment clip) {
        for (SegmentListener listener : new ArrayList<>(this.listeners)) {
            listener.onClipAdded(clip);
        }
    }

    @Override
    public void onClipUpdated(RecordingSegment clip) {
        for (SegmentListener listener : new ArrayList<>(this.listeners)) {
            listener.onClipUpdated(clip);
        }
    }

    @Override
    public void onClipRemoved(RecordingSegment clip) {
        for (SegmentListener listener : new ArrayList<>(this.listeners)) {
            listener.onClipRemoved(clip);
        }
    }

    @Override
    public void onClipsCleared() {
        for (SegmentListener listener : new ArrayList<>(this.listeners)) {
            listener.onClipsCleared();
        }
    }

    @Override
    public void onStateChanged(RecordingSegment clip, SegmentState state) {
        for (SegmentListener listener : new ArrayList<>(this.listeners)) {
            listener.onStateChanged(clip, state);
        }
    }

    @Override
    public void onReset() {
        for (SegmentListener listener : new ArrayList<>(this.listeners)) {
            listener.onReset();
        }
    }

    // The clips go, and the listeners hear it.
    public void clear() {
        this.clips.clear();
        onClipsCleared();
    }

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
