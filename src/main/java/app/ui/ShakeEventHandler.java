package app.ui;

// Opens the shake menu of its handler when a ShakeEvent comes over the bus.
public final class ShakeEventHandler implements EventListener {
    public final RageShakeHandler handler;

    public ShakeEventHandler(RageShakeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(Event event) {
        this.handler.onShake();
    }
}
