package app.ui;

// Counts what is done in the album editor: add-item taps, items dragged to the trash and items moved.
public final class AlbumEditLogger {
    private static final AlbumEditLogger INSTANCE = new AlbumEditLogger();

    public int addItemClicks;
    public int itemDeletes;
    public int itemReorders;

    public static AlbumEditLogger getInstance() {
        return INSTANCE;
    }
}
