package app.ui;

// How a pager follows a swipe.
public enum ScrollMode {
    DISABLED,
    CONTINUOUS,
    DISCRETE_PAGING
}
