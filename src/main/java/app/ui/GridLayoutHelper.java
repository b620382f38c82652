package app.ui;

// SKELETON
public class GridLayoutHelper {
}
