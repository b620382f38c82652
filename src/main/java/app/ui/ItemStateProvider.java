package app.ui;

// A feed adapter that keeps the playback state of each media and the state of each row, and tells when its rows settled after a rebuild.
public interface ItemStateProvider extends LifecycleListener {
    PlaybackItemState getItemState(Media media);

    CollectionState getSectionState(String id);

    void markIdle();

    boolean isPending();

    void onDataChanged();
}
