package app.ui;

// Hears a consent step's answer: the flow goes on to the screen the answer names.
public interface FlowListener {
    void onFlowUpdated();
}
