package app.ui;

// SKELETON
public class HeaderRowItem {
}
