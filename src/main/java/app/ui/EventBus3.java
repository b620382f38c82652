package app.ui;

/**
 * Editor state holder that hands each posted event, with the state it leaves and the state it enters, to its listeners:
 * the camera's overlay hub (OverlayCallbacks) under the name the capture classes give it, whose state they read.
 */
public final class EventBus3 extends OverlayCallbacks {
    public Object state;
    public Object mode;

    public EventBus3(Object initialState) {
        this.state = initialState;
        this.mode = initialState;
        this.currentState = initialState;
        this.baseState = initialState;
    }

    public void subscribe(Object listener) {
        register(listener);
    }

    @Override
    protected void enter(Object next) {
        super.enter(next);
        this.state = next;
    }
}
