package app.ui;

// SKELETON
public class ItemScrollListener {
}
