package app.ui;

// An event a feed adapter hands on to the feed rows it shows.
public interface FilterOption {
}
