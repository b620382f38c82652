package app.ui;

public class TouchHelper {
}
