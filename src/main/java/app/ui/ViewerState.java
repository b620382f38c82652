package app.ui;

// What a live video's viewer shows: loading, playing, an error, the host's interruption or end, or a co-broadcast.
public enum ViewerState {
    VIEWER_LOADING,
    NO_ERROR,
    VIEWER_FATAL,
    BROADCASTER_INTERRUPT,
    BROADCASTER_END,
    VIEWER_COBROADCASTING,
    RETURN_FROM_COBROADCAST,
    SSI_CHECKPOINTED
}
