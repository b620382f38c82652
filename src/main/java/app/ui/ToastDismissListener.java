package app.ui;

public class ToastDismissListener {
}
