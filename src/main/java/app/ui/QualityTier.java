package app.ui;

// How well the device can stream live, by its tier.
public enum QualityTier {
    NOT_APPLICABLE,
    STREAMING,
    HIGH_RESOLUTION
}
