package app.ui;

// SKELETON
public interface GridCellListener {
}
