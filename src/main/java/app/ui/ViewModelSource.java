package app.ui;

// How a grid of media is laid out: its number of columns.
public final class ViewModelSource {
    public static final ViewModelSource DEFAULT = new ViewModelSource(3);

    public final int columnCount;

    public ViewModelSource(int columnCount) {
        this.columnCount = columnCount;
    }
}
