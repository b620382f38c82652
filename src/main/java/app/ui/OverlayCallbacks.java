package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The camera overlay's hub: which overlay is showing, and the controllers that follow it. */
public class OverlayCallbacks {
    public Object currentState;
    private final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        addListener(listener);
    }

    public void unregister(Object listener) {
        removeListener(listener);
    }

    public void addListener(Object listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }
}
