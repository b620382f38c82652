package app.ui;

public class TrayLayoutListener {
}
