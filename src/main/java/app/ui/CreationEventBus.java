package app.ui;

// The creation flow's bus: steps and discards posted here reach the creation flow in front (each CreationActivity has a
// bus of its own, its state machine and CreationStateController on it, and puts it in front as it starts or resumes).
public final class CreationEventBus {
    public static EventBus current = new EventBus();

    private CreationEventBus() {
    }

    public static void post(Event event) {
        current.post(event);
    }
}
