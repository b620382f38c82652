package app.ui;

// SKELETON
public class FocusListener {
}
