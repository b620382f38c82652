package app.ui;

// Maps a notice's icon type to the case the notice row switches on: 1 for info, 2 for a warning.
public final class SwitchMapHolder {
    public static final int[] infoTypeMap = new int[FeedItem.InfoType.values().length];

    static {
        infoTypeMap[FeedItem.InfoType.INFO.ordinal()] = 1;
        infoTypeMap[FeedItem.InfoType.WARNING.ordinal()] = 2;
    }

    private SwitchMapHolder() {
    }
}
