package app.ui;

public interface ViewStateBinder {
}
