package app.ui;

public class ThreadUtil {
}
