package app.ui;

public interface DataListener {
}
