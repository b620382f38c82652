/*
 * Two bar heights, each read from a dimension resource on first use and cached on the enum
 * constant.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public enum EqualizerBarHeight {
    SHORT(R.dimen.music_editor_scrubber_equalizer_bar_height_short),
    TALL(R.dimen.music_editor_scrubber_equalizer_bar_height_tall);
    
    private final int dimenResId;
    /**
     * Zero means not yet loaded. Because it lives on an enum constant, every caller shares the
     * cached value.
     */
    private int cachedHeight;

    EqualizerBarHeight(int i) {
        this.dimenResId = i;
    }

    /**
     * The scaled height is 1.5 times the base height; for example, a 20 px bar becomes 30 px.
     */
    public final float getScaledHeight(Context context) {
        return getHeight(context) * 1.5f;
    }

    public final float getHeight(Context context) {
        if (this.cachedHeight == 0) {
            this.cachedHeight = context.getResources().getDimensionPixelSize(this.dimenResId);
        }
        return this.cachedHeight;
    }
}
