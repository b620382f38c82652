package com.dalnera.creation.photo.edit.filter;

import com.dalnera.filterkit.filter.IgFilter;

// The photo's luminance adjustments (slot 12 of its filter group), 0 when unadjusted: shadows F and highlights D
// (-100 to 100), sharpen I (0 to 100).
public class BlurredLumAdjustFilter implements IgFilter {
    public int F;
    public int D;
    public int I;

    public void C(int shadows) {
        this.F = shadows;
    }

    public void B(int highlights) {
        this.D = highlights;
    }

    public void D(int sharpen) {
        this.I = sharpen;
    }
}
