package app.ui;

import java.util.ArrayList;
import java.util.List;

// The feed's page in the root activity's pager: where it stands, and the feed screens told when the visible page changes.
public final class FeedPageHost implements FeedHost {
    public float position;
    private final List<FeedRefreshListener> listeners = new ArrayList<>();

    public FeedPageHost(float position) {
        this.position = position;
    }

    @Override
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add((FeedRefreshListener) listener);
        }
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void onVisiblePageChanged() {
        for (FeedRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onVisibleFragmentChanged(this);
        }
    }
}
