package app.ui;

// How a feed tooltip is drawn: as a tooltip bubble or as the multi-author label.
public enum TooltipType {
    TOOL_TIP, MULTI_AUTHOR
}
