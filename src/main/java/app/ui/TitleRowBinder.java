package app.ui;

// Makes the title rows of a share sheet from a row layout.
public final class TitleRowBinder {
    public final int layoutRes;

    public TitleRowBinder(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
