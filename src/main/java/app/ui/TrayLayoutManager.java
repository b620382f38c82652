package app.ui;

public class TrayLayoutManager {
}
