package app.ui;

// An effect asks the camera for an action, by name, with its arguments as JSON text.
public final class EffectActionEvent implements Event {
    public final String action;
    public final String arguments;

    public EffectActionEvent(String action, String arguments) {
        this.action = action;
        this.arguments = arguments;
    }
}
