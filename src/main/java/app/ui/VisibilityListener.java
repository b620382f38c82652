package app.ui;

public class VisibilityListener {
}
