package app.ui;

// A model that holds others (a post of a carousel's pages): in view while any of them is, its bounds theirs together.
public class ParentViewpoint extends ViewpointModel {
    public ParentViewpoint(Object key, boolean requiresVisiblePx) {
        super(key, requiresVisiblePx);
    }
}
