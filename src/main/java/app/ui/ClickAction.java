package app.ui;

// Marks the screens whose grid cells open on a tap; nothing is called through it.
public interface ClickAction {
}
