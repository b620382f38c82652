package app.ui;

/** A list adapter whose item positions are shifted by a header offset. */
public interface ListOffsetController {
    default void setOffset(int offset) {
        setHeaderHeight(offset);
        setGapHeight(offset);
    }

    default void setFooterPosition(int position) {
    }

    default void setHeaderHeight(int height) {
    }

    default void setGapHeight(int height) {
    }

    default void onTabSelected(int position) {
    }

    default void setLoadingStatus(int height) {
    }
}
