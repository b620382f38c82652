package app.ui;

public class SwipeListener {
}
