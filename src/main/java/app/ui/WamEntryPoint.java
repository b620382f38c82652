package app.ui;

// Where the welcome tip for the feed's launch button is shown from.
public enum WamEntryPoint {
    WAM_LAUNCH_BUTTON
}
