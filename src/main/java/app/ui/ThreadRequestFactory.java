package app.ui;

public class ThreadRequestFactory {
}
