package app.ui;

// The recipient picker's "view more" rows' host.
public interface ViewMoreCallback extends ViewMoreSuggestionsListener {
}
