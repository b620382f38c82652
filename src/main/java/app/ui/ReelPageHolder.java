package app.ui;

// The holder of a page of the story viewer's pager.
public interface ReelPageHolder {
}
