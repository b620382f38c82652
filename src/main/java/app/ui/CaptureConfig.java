package app.ui;

// How the live capture runs: quality toggle, device quality tier and ratio, employee-only, capture option and stored effects.
public final class CaptureConfig {
    public final boolean qualityToggle;
    public final QualityTier qualityTier;
    public final float qualityRatio;
    public final boolean employeeOnly;
    public final boolean captureOption;
    public final String effectsJson;

    public CaptureConfig(boolean qualityToggle, QualityTier qualityTier, float qualityRatio, boolean employeeOnly, boolean captureOption, String effectsJson) {
        this.qualityToggle = qualityToggle;
        this.qualityTier = qualityTier;
        this.qualityRatio = qualityRatio;
        this.employeeOnly = employeeOnly;
        this.captureOption = captureOption;
        this.effectsJson = effectsJson;
    }
}
