package app.ui;

// Follows the cells of a media grid as they are bound; grid sections pass it on to each cell.
public interface CellTracker {
}
