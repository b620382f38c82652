package app.ui;

// SKELETON
public class GapBinder {
}
