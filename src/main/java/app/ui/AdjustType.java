package app.ui;

import info.greensoft.igplus.R;

// The photo editor's adjustments, each a tile of its tool row with its name.
public enum AdjustType {
    BRIGHTNESS(R.string.adjust_brightness),
    CONTRAST(R.string.adjust_contrast),
    WARMTH(R.string.adjust_warmth),
    SATURATION(R.string.adjust_saturation),
    VIGNETTE(R.string.adjust_vignette),
    FADE(R.string.adjust_fade),
    SHADOWS(R.string.adjust_shadows),
    HIGHLIGHTS(R.string.adjust_highlights),
    SHARPEN(R.string.adjust_sharpen);

    public final int titleRes;

    AdjustType(int titleRes) {
        this.titleRes = titleRes;
    }
}
