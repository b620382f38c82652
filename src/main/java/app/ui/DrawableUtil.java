package app.ui;

public class DrawableUtil {
}
