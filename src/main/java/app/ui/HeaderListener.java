package app.ui;

// SKELETON
public class HeaderListener {
}
