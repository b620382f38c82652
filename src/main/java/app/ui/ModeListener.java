package app.ui;

/** A feed adapter in grid or list mode whose items the scroll tracking reads by position. */
public interface ModeListener {
    Object getItem(int position);

    default PlaybackItemState mediaViewModelFor(Object item) {
        return item instanceof Media ? new PlaybackItemState((Media) item) : null;
    }
}
