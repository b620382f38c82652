package app.ui;

public class ThreadDelegate {
}
