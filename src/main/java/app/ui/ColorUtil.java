package app.ui;

public class ColorUtil {
}
