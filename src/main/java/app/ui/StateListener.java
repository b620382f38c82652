package app.ui;

public interface StateListener {
}
