package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

// A filter tile: the filter's name and the photo filter it applies; its drawable is the loaded icon, a dark square until it loads.
public class BaseEffectTile implements TileInfo {
    public final String name;
    public final PhotoFilter filter;

    public BaseEffectTile(String name, PhotoFilter filter) {
        this.name = name;
        this.filter = filter;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getFilterId() {
        return this.filter.filterId;
    }

    @Override
    public TileDrawable createDrawable(Resources resources, Drawable icon, TileConfig config) {
        return new LabeledTileDrawable(resources, icon, null);
    }
}
