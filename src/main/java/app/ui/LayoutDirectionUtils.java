package app.ui;

// SKELETON
public class LayoutDirectionUtils {
}
