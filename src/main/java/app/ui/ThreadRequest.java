package app.ui;

public class ThreadRequest {
}
