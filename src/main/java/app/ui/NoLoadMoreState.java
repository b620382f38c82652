package app.ui;

// The paging state of a list that loads everything at once: it never has another page.
public final class NoLoadMoreState implements FeedHost {
}
