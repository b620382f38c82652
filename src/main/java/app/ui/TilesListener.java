package app.ui;

// Told when the button of a simple action unit of the home feed is tapped.
public interface TilesListener {
    void onSimpleActionClicked(SimpleActionItem item, SimpleActionState state);
}
