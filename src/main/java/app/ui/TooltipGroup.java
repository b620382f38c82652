package app.ui;

// Which group of the carousel tag tooltip test a feed post is in: CONTROL shows the page tooltip.
public enum TooltipGroup {
    CONTROL,
    TEST
}
