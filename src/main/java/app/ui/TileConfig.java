package app.ui;

import info.greensoft.igplus.R;

// How an effect tile looks: label size, text and highlight colours, how a checked tile is marked, shadow, padding and how many tiles share the screen width.
public final class TileConfig {
    public static final TileConfig DEFAULT = new TileConfig(0, 1, R.color.grey_5, R.color.grey_9, R.color.blue_5, true, R.dimen.effect_tile_padding, 4.5f);
    public static final TileConfig MODE_TILE = new TileConfig(6, 2, R.color.grey_5, R.color.blue_5, R.color.blue_5, false, R.dimen.effect_tile_padding, 3.0f);

    public final int textSizeDivisor;
    public final int highlightStyle;
    public final int textColorRes;
    public final int checkedTextColorRes;
    public final int highlightColorRes;
    public final boolean drawShadow;
    public final int paddingRes;
    public final float tilesPerScreen;

    public TileConfig(int textSizeDivisor, int highlightStyle, int textColorRes, int checkedTextColorRes, int highlightColorRes, boolean drawShadow, int paddingRes, float tilesPerScreen) {
        this.textSizeDivisor = textSizeDivisor;
        this.highlightStyle = highlightStyle;
        this.textColorRes = textColorRes;
        this.checkedTextColorRes = checkedTextColorRes;
        this.highlightColorRes = highlightColorRes;
        this.drawShadow = drawShadow;
        this.paddingRes = paddingRes;
        this.tilesPerScreen = tilesPerScreen;
    }
}
