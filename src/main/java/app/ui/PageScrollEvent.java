package app.ui;

/** PageScrollEvent. */
public class PageScrollEvent {
}
