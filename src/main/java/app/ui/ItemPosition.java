package app.ui;

// SKELETON
public class ItemPosition {
}
