package app.ui;

// A model whose time on screen is tracked, under its key; some also need how many of their pixels show.
public class ViewpointModel {
    public final Object key;
    public final boolean requiresVisiblePx;
    // When it last came into view.
    public long enteredAt;

    public ViewpointModel(Object key, boolean requiresVisiblePx) {
        this.key = key;
        this.requiresVisiblePx = requiresVisiblePx;
    }
}
