/*
 * Pairs a background colour resource with a text colour resource for two card looks: white with
 * grey_9 text, and a subtle light sticker background with white text.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum MusicCardStyle {
    SOLID(R.color.white, R.color.grey_9),
    FROSTED(R.color.sticker_subtle_light_background, R.color.white);
    
    public final int backgroundColorRes;
    public final int textColorRes;

    private MusicCardStyle(int backgroundColorRes, int textColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        this.textColorRes = textColorRes;
    }
}
