package app.ui;

// A filter tile of the photo editor's strip: its filter's name, id and bundled thumbnail; where its effect comes from.
public abstract class FilterConfigItem implements TileInfo {
    public final FilterConfig config;

    protected FilterConfigItem(FilterConfig config) {
        this.config = config;
    }

    @Override
    public String getName() {
        return this.config.model.name;
    }

    @Override
    public int getFilterId() {
        return this.config.model.id;
    }

    public int getThumbnailResId() {
        return this.config.model.iconRes;
    }

    public abstract EffectSource getEffectSource();
}
