package app.ui;

// SKELETON
public interface GridListener {
}
