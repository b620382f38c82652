package app.ui;

// How a feed tooltip is drawn: as a tooltip bubble or as the multi-author label.
public enum TooltipType {
    TOOL_TIP, MULTI_AUTHOR;

    public static TooltipType parse(String value) {
        for (TooltipType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
