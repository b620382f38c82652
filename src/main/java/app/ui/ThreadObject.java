package app.ui;

public class ThreadObject {
}
