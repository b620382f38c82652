package app.ui;

// Kind of a row in a list of mixed rows.
public enum RowType {
    GROUP_HEADER,
    SEPARATOR,
    SEPARATOR_HEADER,
    SEARCH_ITEM
}
