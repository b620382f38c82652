package app.ui;

// Builds the caboose's rows with the feed's own row binders.
public final class CabooseLoader {
    public final BaseRowAdapter rowAdapter;

    public CabooseLoader(BaseRowAdapter rowAdapter) {
        this.rowAdapter = rowAdapter;
    }
}
