package app.ui;

// Step data that takes the creation flow back to a step already on its stack: its screen's transaction is popped.
public interface FragmentStateMarker {
}
