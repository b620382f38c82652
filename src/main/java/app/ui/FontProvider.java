package app.ui;

// SKELETON
public class FontProvider {
}
