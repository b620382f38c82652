package app.ui;

// Where a post's share link goes; its name is what the link request and the share log carry.
public enum ShareOption {
    COPY_LINK("copy_link"),
    SHARE_SHEET("share_sheet"),
    MESSENGER("messenger"),
    WHATS_APP("whatsapp");

    public final String appName;

    ShareOption(String appName) {
        this.appName = appName;
    }
}
