package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

// What an effect tile shows: its item's name, filter id and the drawable made from the loaded icon (null before it loads).
public interface TileInfo {
    String getName();

    int getFilterId();

    TileDrawable createDrawable(Resources resources, Drawable icon, TileConfig config);
}
