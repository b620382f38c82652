package com.dalnera.creation.photo.edit.filter;

import com.dalnera.filterkit.filter.IgFilter;

// The photo's basic adjustments (slot 13 of its filter group), each 0 when unadjusted: brightness B, contrast D,
// warmth K, saturation H (-100 to 100), vignette V and fade F (0 to 100). A change invalidates the values the filter
// renderer drew last.
public class BasicAdjustFilter implements IgFilter {
    public int B;
    public int D;
    public int K;
    public int H;
    public int V;
    public int F;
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
    public boolean A() {
        return this.B != 0 || this.D != 0 || this.K != 0 || this.H != 0 || this.V != 0 || this.F != 0
                || this.shadowTintColor != 0 || this.highlightTintColor != 0;
    }
}
