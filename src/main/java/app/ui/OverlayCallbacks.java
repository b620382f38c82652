package app.ui;

/** The camera overlay's hub: which overlay is showing, and the controllers that follow the camera's state through it. */
public class OverlayCallbacks extends EventBus3 {
    public Object currentState;

    public OverlayCallbacks() {
        super(null);
    }

    public void unregister(Object listener) {
        removeListener(listener);
    }
}
