package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Editor state holder that hands each posted event, with the current state, to its listeners. */
public final class EventBus3 extends OverlayCallbacks {
    public Object state;
    public Object mode;

    private final List<Object> listeners = new ArrayList<>();
    // The state the view mode tip was shown over, which its dismissal goes back to.
    private Object beforeNux;
    // The state the sticker tray was opened over, which its closing goes back to.
    private Object beforePicker;

    public EventBus3(Object initialState) {
        this.state = initialState;
        this.mode = initialState;
        this.currentState = initialState;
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
        } else if (event instanceof CollapsedTransition || event instanceof ExpandedTransition) {
            // The sticker button opens the sticker tray: a state of its own, left when the tray hides, is tapped
            // outside or a sticker is picked.
            this.beforePicker = previous;
            this.state = CameraEvent.ASSET_PICKER;
        } else if ((event instanceof PickerHiddenEvent || event instanceof PickerTapEvent || event instanceof AssetSelectedEvent)
                && previous == CameraEvent.ASSET_PICKER) {
            this.state = this.beforePicker;
        }
        this.currentState = this.state;
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof KeyboardHeightListener) {
                ((KeyboardHeightListener) listener).onStateChanged(previous, this.state, event);
            }
        }
    }
}
