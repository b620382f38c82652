package app.ui;

// How the shutter button's ring fills while recording: by elapsed time or as the caller sets it.
public enum ProgressMode {
    TIME_BASED,
    CUSTOM
}
