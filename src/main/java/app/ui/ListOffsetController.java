package app.ui;

/** A list adapter whose item positions are shifted by a header offset. */
public interface ListOffsetController {
    default void setOffset(int offset) {
    }

    default void setFooterPosition(int position) {
    }
}
