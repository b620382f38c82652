package app.ui;

/** One element of a canvas story, holding its component; a footer's element is what a swipe up at the end opens. */
public class CanvasElement implements SwipeListener {
    public CanvasComponent component;
}
