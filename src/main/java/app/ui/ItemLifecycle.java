package app.ui;

// Told by a player which media it now plays and when the played item changes.
public interface ItemLifecycle {
    void onItemSelected(Media item, int index);

    void onItemChanged(Media item, int channelId, int channelIndex, int index);
}
