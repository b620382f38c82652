package app.ui;

public class DrawableHelper {
}
