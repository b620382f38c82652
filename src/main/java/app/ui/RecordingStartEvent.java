package app.ui;

// The device camera's report that a recording started: what it says of the recording's media, and its metadata.
public final class RecordingStartEvent {
    public final Object mediaInfo;
    public final Object metadata;

    public RecordingStartEvent(Object mediaInfo, Object metadata) {
        this.mediaInfo = mediaInfo;
        this.metadata = metadata;
    }
}
