package app.ui;

import java.util.EnumMap;
import java.util.Map;

// The names of the orders of a hashtag's posts that have no built-in string.
public final class SortModeLabels {
    public final Map<SortMode, String> labels = new EnumMap<>(SortMode.class);

    public String getLabel(SortMode sortMode) {
        return this.labels.get(sortMode);
    }
}
