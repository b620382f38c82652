package app.ui;

/** How a place's feed request is laid out: one list, not tabs. */
public enum PlaceFeedLayout {
    NON_TABBED
}
