package app.ui;

public class ViewMode {
}
