package app.ui;

/** An option row of a story's more-options screen; the expanded IGTV option shows the channel tray to link a video. */
public enum ReelOptionType {
    EXPANDED_IGTV_OPTION
}
