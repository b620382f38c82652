package app.ui;

// SKELETON
public class HeaderItem {
}
