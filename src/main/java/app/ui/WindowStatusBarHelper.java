package app.ui;

public class WindowStatusBarHelper {
}
