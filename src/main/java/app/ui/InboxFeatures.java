package app.ui;

/** What an inbox screen offers its list: the search page its search row opens. */
public interface InboxFeatures extends SearchHandler {
}
