package app.ui;

// Marks the pickers and controllers that follow a selection; nothing is called through it.
public interface ChannelSelectionListener {
}
