package app.ui;

// SKELETON
public interface FilterListener {
}
