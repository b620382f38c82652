/*
 * Builds a filter-picker tile for a photo filter and holds the pieces the editor needs to apply
 * it. The constructor makes a PhotoFilter from the config's model and hooks the render listener
 * into it. It adds a BorderFilter only when the model names a border asset. createDrawable picks
 * the tile image and adds a label only for configs marked new.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dalnera.creation.photo.edit.effectfilter.BorderFilter;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

import info.greensoft.igplus.R;

public final class PhotoFilterItem extends FilterConfigItem {
    public final PhotoFilter photoFilter;
    public final BorderFilter borderFilter;
    private final EffectSource source;

    public PhotoFilterItem(final FilterConfig config, final EffectSource source, final EditCallback renderListener) {
        super(config);
        // ConfigKey.DEFAULT is passed here as well as looked up in createDrawable, so both read
        // the same stored config entry.
        this.photoFilter = new PhotoFilter(config.model, ConfigKey.DEFAULT);
        this.photoFilter.renderListener = renderListener;
        // A model without a border asset leaves borderFilter null, so callers must check it before
        // use.
        this.borderFilter = config.model.borderAsset != null ? new BorderFilter(config.model.borderAsset) : null;
        this.source = source;
    }

    @Override
    public final TileDrawable createDrawable(final Resources resources, final Drawable drawable, final TileConfig size) {
        // Uses the item's own thumbnail resource unless the default surface state is set
        final Drawable thumbnail = !ConfigStore.get(ConfigKey.DEFAULT).enabled ? resources.getDrawable(getThumbnailResId()) : drawable;
        // The label is built on every call, even when it will not be shown, and is uppercased
        // using the resources' configuration locale.
        final String label = resources.getString(R.string.new_filters_nux).toUpperCase(resources.getConfiguration().locale);
        // Only configs flagged isNew get the label; all others pass null to the tile.
        return new LabeledTileDrawable(resources, thumbnail, !super.config.isNew ? null : label);
    }

    @Override
    public final EffectSource getEffectSource() {
        return this.source;
    }
}
