package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Editor state holder that hands each posted event, with the current state, to its listeners. */
public final class EventBus3 {
    public Object state;
    public Object mode;

    private final List<Object> listeners = new ArrayList<>();
    // The state the view mode tip was shown over, which its dismissal goes back to.
    private Object beforeNux;

    public EventBus3(Object initialState) {
        this.state = initialState;
        this.mode = initialState;
    }

    public void register(Object listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void addListener(Object listener) {
        register(listener);
    }

    public void subscribe(Object listener) {
        register(listener);
    }

    public void post(Object event) {
        Object previous = this.state;
        // The view mode tip is a state of its own: its event enters it, its dismissal leaves it.
        if (event instanceof NuxEvent) {
            this.beforeNux = previous;
            this.state = CameraEvent.VIEW_MODE_NUX;
        } else if (event instanceof NuxDismissedEvent && previous == CameraEvent.VIEW_MODE_NUX) {
            this.state = this.beforeNux;
        }
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof KeyboardHeightListener) {
                ((KeyboardHeightListener) listener).onStateChanged(previous, this.state, event);
            }
        }
    }
}
