package app.ui;

public class TrayScrollListener {
}
