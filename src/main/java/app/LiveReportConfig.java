package app;

// Settings for reporting and hiding live reels.
public final class LiveReportConfig {
    public static final LiveReportConfig INSTANCE = new LiveReportConfig();
    public boolean deferLiveHide;
}
