package app;

// The holder of a page of the story viewer's pager.
public interface ReelPageHolder {
}
