package app.ui;

/** Whether a feed row's visibility can be measured (TRACKED) or only its impression start is logged (HOLDOUT). */
public enum ViewabilityMode {
    TRACKED,
    HOLDOUT
}
