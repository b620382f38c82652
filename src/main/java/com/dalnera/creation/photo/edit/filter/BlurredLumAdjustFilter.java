package com.dalnera.creation.photo.edit.filter;

import com.dalnera.filterkit.filter.IgFilter;

// The photo's luminance adjustments (slot 12 of its filter group), 0 when unadjusted: shadows and highlights
// (-100 to 100), sharpen (0 to 100).
public class BlurredLumAdjustFilter implements IgFilter {
    public int shadows;
    public int highlights;
    public int sharpen;

    public void setShadows(int shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(int highlights) {
        this.highlights = highlights;
    }

    public void setSharpen(int sharpen) {
        this.sharpen = sharpen;
    }
}
