package app.ui;

// The post whose report page is open, and whom to tell once the report is sent.
public final class MediaReportState {
    public static final MediaReportState instance = new MediaReportState();
    public FeedItemActionListener reportCallback;
    public String mediaId;
}
