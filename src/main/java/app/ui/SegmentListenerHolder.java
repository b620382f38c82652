package app.ui;

import app.RecordingController;

// The clip stack whose listeners hear of each clip added to its store.
public final class SegmentListenerHolder {
    public final RecordingController source;

    public SegmentListenerHolder(RecordingController source) {
        this.source = source;
    }
}
