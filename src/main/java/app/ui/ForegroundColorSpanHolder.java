package app.ui;

// SKELETON
public class ForegroundColorSpanHolder {
}
