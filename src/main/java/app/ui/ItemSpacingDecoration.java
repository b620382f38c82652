package app.ui;

// SKELETON
public class ItemSpacingDecoration {
}
