package app.ui;

/**
 * Editor state holder that hands each posted event, with the state it leaves and the state it enters, to its listeners:
 * the camera's overlay hub (OverlayCallbacks) under the name the capture classes give it, whose state they read.
 */
public final class CameraStateMachine extends OverlayCallbacks {
    public Object state;
    public Object mode;

    // The state the view mode tip was shown over, which its dismissal goes back to.
    private Object beforeNux;
    // The state the sticker tray was opened over, which its closing goes back to.
    private Object beforePicker;

    public CameraStateMachine(Object initialState) {
        this.state = initialState;
        this.mode = initialState;
        this.currentState = initialState;
        this.baseState = initialState;
    }

    public void subscribe(Object listener) {
        register(listener);
    }

    // The view mode tip is a state of its own: its event enters it, its dismissal leaves it.
    @Override
    protected Object nextState(Object previous, Object event) {
        if (event instanceof NuxEvent) {
            this.beforeNux = previous;
            return CameraEvent.VIEW_MODE_NUX;
        }
        if (event instanceof NuxDismissedEvent && previous == CameraEvent.VIEW_MODE_NUX) {
            return this.beforeNux;
        }
        // The sticker button opens the sticker tray: a state of its own, left when the tray hides, is tapped outside or a
        // sticker is picked.
        if (event instanceof CollapsedTransition || event instanceof ExpandedTransition) {
            this.beforePicker = previous;
            return CameraEvent.ASSET_PICKER;
        }
        if ((event instanceof PickerHiddenEvent || event instanceof PickerTapEvent || event instanceof AssetSelectedEvent)
                && previous == CameraEvent.ASSET_PICKER) {
            return this.beforePicker;
        }
        // The music sticker editor is opened from the tray; its done (the editor's done button) places the sticker and
        // back leaves it without one; either goes back to the state the tray was opened over.
        if ((event instanceof EffectEditState || event instanceof BackPressedEvent) && previous == CameraEvent.MUSIC_OVERLAY_STICKER_COMPOSE) {
            return this.beforePicker;
        }
        return super.nextState(previous, event);
    }

    @Override
    protected void enter(Object next) {
        super.enter(next);
        this.state = next;
    }
}
