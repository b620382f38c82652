package app.ui;

public class VisibilityState {
}
