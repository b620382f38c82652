package app.ui;

// SKELETON
public class HeaderBackgroundDrawable {
}
