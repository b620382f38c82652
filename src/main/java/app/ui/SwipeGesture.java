package app.ui;

public class SwipeGesture {
}
