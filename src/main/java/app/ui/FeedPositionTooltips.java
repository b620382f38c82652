package app.ui;

import android.view.View;

import java.util.EnumMap;
import java.util.Map;

// Remembers which view stands at each place a feed tip can point at, and for which screen, so the tip shows there when due.
public final class FeedPositionTooltips {
    public final Map<FeedPosition, View> anchors = new EnumMap<>(FeedPosition.class);
    public Object owner;

    public void setAnchor(Object owner, FeedPosition position, View anchor) {
        this.owner = owner;
        this.anchors.put(position, anchor);
    }
}
