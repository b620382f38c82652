package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Editor state holder that hands each posted event, with the current state, to its listeners. */
public class EventBus3 {
    public Object state;
    public Object mode;

    private final List<Object> listeners = new ArrayList<>();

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

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    public void subscribe(Object listener) {
        register(listener);
    }

    public void post(Object event) {
        Object previous = this.state;
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof KeyboardHeightListener) {
                ((KeyboardHeightListener) listener).onStateChanged(previous, this.state, event);
            }
        }
    }
}
