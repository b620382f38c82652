package app.ui;

// The performance markers that the story viewer logs, each with its marker id.
public enum PerfMarker {
    VIEWER_LOAD_OTHER_REEL(13500001);

    public final int id;

    PerfMarker(int id) {
        this.id = id;
    }
}
