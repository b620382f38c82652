package app.ui;

public class ViewUtil {
}
