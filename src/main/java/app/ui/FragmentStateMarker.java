package app.ui;

// Step data that takes the creation flow one step back, to the screen under the step left: that step's transaction is
// popped.
public final class FragmentStateMarker {
}
