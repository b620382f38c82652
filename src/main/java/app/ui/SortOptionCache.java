package app.ui;

import java.util.List;

// The sort tabs of the place and hashtag feeds, built once and shared by their adapters.
public final class SortOptionCache {
    public static List<SortOption> options;
}
