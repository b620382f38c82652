package app.ui;

public class ToastEvent {
}
