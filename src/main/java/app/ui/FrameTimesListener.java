package app.ui;

// Told the times (in seconds) of the frames a video's filmstrip can show.
public interface FrameTimesListener {
    void onFrameTimesReady(double[] times);
}
