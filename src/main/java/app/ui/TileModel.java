/*
 * A mode tile whose filter id is its value and whose drawable is its glyph inside an oval outline.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

// A mode tile of a tool's options: its value, name and icon.
public final class TileModel implements TileInfo {
    public final int value;
    public final String label;
    public final int iconRes;
    public final Object extra;

    public TileModel(int value, String label, int iconRes, Object extra) {
        this.value = value;
        this.label = label;
        this.iconRes = iconRes;
        this.extra = extra;
    }

    @Override
    public String getName() {
        return this.label;
    }

    @Override
    public int getFilterId() {
        return this.value;
    }

    @Override
    public TileDrawable createDrawable(Resources resources, Drawable icon, TileConfig config) {
        // The loaded icon is used when present; before it loads, the tile falls back to the
        // bundled iconRes, so a glyph is drawn even before loading ends.
        Drawable glyph = icon != null ? icon : resources.getDrawable(this.iconRes, null);
        return new OutlinedTileDrawable(resources, glyph, TileShape.OVAL);
    }
}
