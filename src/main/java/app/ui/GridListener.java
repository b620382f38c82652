package app.ui;

// Receives taps on the items of a selectable media grid.
public interface GridListener {
}
