package app.ui;

// Why a pending reel load is stopped, with the name the load markers log it under.
public enum ReelLoadReason {
    LOAD_OTHER_REEL("load_other_reel"),
    PAUSE("pause"),
    VIEWER_LOAD_OTHER_REEL("viewer_load_other_reel"),
    VIEWER_PAUSE("viewer_pause");

    public final String analyticsName;
    public final String value;

    ReelLoadReason(String analyticsName) {
        this.analyticsName = analyticsName;
        this.value = analyticsName;
    }
}
