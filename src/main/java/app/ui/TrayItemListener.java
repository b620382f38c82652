package app.ui;

public interface TrayItemListener {
}
