package app.ui;

// The creation flow's own bus: steps and discards posted here reach the open CreationActivity, and its state changes
// reach CreationStateController.
public final class CreationEventBus {
    public static final EventBus INSTANCE = new EventBus();

    private CreationEventBus() {
    }

    public static void post(Event event) {
        INSTANCE.post(event);
    }
}
