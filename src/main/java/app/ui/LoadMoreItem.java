package app.ui;

// The row over a thread's messages while older ones are still to load: what loads them.
public final class LoadMoreItem extends RowModel {
    public final Loadable mLoadable;

    public LoadMoreItem(Loadable loadable) {
        this.mLoadable = loadable;
    }
}
