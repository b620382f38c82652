package app.ui;

// Where a tile's effect comes from: the filters of the photo editor's strip.
public enum EffectSource {
    FILTER_STRIP
}
