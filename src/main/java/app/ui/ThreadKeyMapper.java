package app.ui;

// Turns a page's paging cursor into the key the next request starts from: an empty cursor means there is none.
public final class ThreadKeyMapper {
    private ThreadKeyMapper() {
    }

    public static String map(String cursor) {
        return cursor == null || cursor.isEmpty() ? null : cursor;
    }
}
