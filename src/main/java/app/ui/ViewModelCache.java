package app.ui;

import java.util.HashMap;
import java.util.Map;

// Keeps one row state per grid row key and one carousel state per feed post, so they survive rebuilds.
public final class ViewModelCache {
    private final Map<String, SectionState> sections = new HashMap<>();
    private final Map<String, CarouselState> viewModels = new HashMap<>();

    public SectionState get(String key) {
        SectionState state = this.sections.get(key);
        if (state == null) {
            state = new SectionState();
            this.sections.put(key, state);
        }
        return state;
    }

    public CarouselState getViewModel(FeedItem item) {
        String key = item.getId();
        CarouselState state = this.viewModels.get(key);
        if (state == null) {
            state = new CarouselState(item);
            this.viewModels.put(key, state);
        }
        return state;
    }

    public CarouselState getCarouselState(FeedItem item) {
        return getViewModel(item);
    }
}
