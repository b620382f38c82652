package app.ui;

/** The look of a hint shown to a new user. */
public enum NuxType {
    FULL,
    COMPACT,
    COMPLETED,
    DATA,
    CAROUSEL_BUMPING,
    SLIDE_HINT
}
