package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The scroll offset of the pages beside the feed, the curve that eases it, and who follows it. */
public class PageScrollEvent {
    public float offset;
    public Curve curve = value -> value;
    public String entry;
    private final List<PageScrollListener> listeners = new ArrayList<>();

    /** Maps a page offset to animation progress. */
    public interface Curve {
        float apply(float offset);

        default float getProgress(float offset) {
            return apply(offset);
        }
    }

    public void addListener(PageScrollListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(PageScrollListener listener) {
        this.listeners.remove(listener);
    }

    public void dispatch(float offset) {
        this.offset = offset;
        for (PageScrollListener listener : new ArrayList<>(this.listeners)) {
            listener.onPageScrolled(this);
        }
    }
}
