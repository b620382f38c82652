package app.ui;

public interface ZoomListener {
}
