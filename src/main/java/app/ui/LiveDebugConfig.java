package app.ui;

// A live stream's playback settings, as the video debug window shows them.
public final class LiveDebugConfig {
    public final boolean lowLatency;
    public final boolean prefetch;
    public final int bufferTargetMs;
    public final boolean abr;
    public final boolean predictive;

    public LiveDebugConfig(boolean lowLatency, boolean prefetch, int bufferTargetMs, boolean abr, boolean predictive) {
        this.lowLatency = lowLatency;
        this.prefetch = prefetch;
        this.bufferTargetMs = bufferTargetMs;
        this.abr = abr;
        this.predictive = predictive;
    }
}
