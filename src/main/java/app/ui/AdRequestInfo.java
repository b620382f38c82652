package app.ui;

// Where an ad or branded-content link was opened from.
public enum AdRequestInfo {
    REEL_CTA,
    BRANDED_CONTENT_ABOUT,
    BRANDED_CONTENT_VIOLATION_CTA
}
