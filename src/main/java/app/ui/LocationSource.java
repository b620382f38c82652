/*
 * Declares a feed header's text, with chained defaults for its ring state and counts.
 */
package app.ui;

/** Supplies the title, story ring and slot counts of a location or hashtag feed header. */
public interface LocationSource {
    String getTitle();

    String getSubtitle();

    /**
     * getReelState falls to getHeaderState, then getSortOrder, which returns null; overriding any
     * link changes every method above it.
     */
    default ReelRingState getReelState() {
        return getHeaderState();
    }

    default ReelRingState getHeaderState() {
        return getSortOrder();
    }

    default ReelRingState getSortOrder() {
        return null;
    }

    /**
     * Likewise getSlotCount, getLayoutType, getHeaderType (0), and getUsedSlots, getSpanCount,
     * getColumnCount (0).
     */
    default int getSlotCount() {
        return getLayoutType();
    }

    default int getLayoutType() {
        return getHeaderType();
    }

    default int getHeaderType() {
        return 0;
    }

    default int getUsedSlots() {
        return getSpanCount();
    }

    default int getSpanCount() {
        return getColumnCount();
    }

    default int getColumnCount() {
        return 0;
    }
}
