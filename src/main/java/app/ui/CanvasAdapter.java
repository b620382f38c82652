package app.ui;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

// The blocks of a bound canvas in order, the features it turns on, its footer element and each video's saved state.
public final class CanvasAdapter {
    public final List<CanvasItem> items = new ArrayList<>();
    public final Set<CanvasFeature> features = EnumSet.noneOf(CanvasFeature.class);
    public final CanvasVideoStates videoStates = new CanvasVideoStates();
    public SwipeListener footerElement;

    public final int size() {
        return this.items.size();
    }

    public final CanvasItem getItem(int position) {
        return this.items.get(position);
    }

    public final boolean hasFeature(CanvasFeature feature) {
        return this.features.contains(feature);
    }
}
