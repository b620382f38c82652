package app.ui;

public class SpacingItemDecoration {
}
