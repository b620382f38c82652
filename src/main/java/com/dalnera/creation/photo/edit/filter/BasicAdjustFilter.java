package com.dalnera.creation.photo.edit.filter;

import com.dalnera.filterkit.filter.IgFilter;

// The photo's basic adjustments (slot 13 of its filter group), each 0 when unadjusted: brightness, contrast,
// warmth, saturation (-100 to 100), vignette and fade (0 to 100). A change invalidates the values the filter
// renderer drew last.
public class BasicAdjustFilter implements IgFilter {
    public int brightness;
    public int contrast;
    public int warmth;
    public int saturation;
    public int vignette;
    public int fade;
    // The tint tool's shadow and highlight colours (0 for none) and their strengths.
    public int shadowTintColor;
    public int highlightTintColor;
    public int shadowTintStrength;
    public int highlightTintStrength;
    public boolean invalid;

    public void invalidate() {
        this.invalid = true;
    }

    // Whether any adjustment or tint is set: the filter is on only then.
    public boolean isActive() {
        return this.brightness != 0 || this.contrast != 0 || this.warmth != 0 || this.saturation != 0 || this.vignette != 0 || this.fade != 0
                || this.shadowTintColor != 0 || this.highlightTintColor != 0;
    }
}
