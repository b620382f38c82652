package app.ui;

public class CollectionTouchListener {
}
