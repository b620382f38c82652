package app.ui;

public interface TrayAdapterListener {
}
