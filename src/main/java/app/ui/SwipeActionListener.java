package app.ui;

/** The action of the inbox's empty state. */
public interface SwipeActionListener extends ClickAction {
}
