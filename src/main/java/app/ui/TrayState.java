package app.ui;

public class TrayState {
}
