package app.ui;

/** Supplies the title, story ring and slot counts of a location or hashtag feed header. */
public interface LocationSource {
    String getTitle();

    String getSubtitle();

    default ReelRingState getReelState() {
        return null;
    }

    default int getSlotCount() {
        return 0;
    }

    default int getUsedSlots() {
        return 0;
    }
}
