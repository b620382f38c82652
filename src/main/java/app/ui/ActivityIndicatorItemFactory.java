package app.ui;

/**
 * Orders the activity strip's items (avatars, then the typing label, then the seen label) and tells the strip's
 * adapter of each change to its list.
 */
public final class ActivityIndicatorItemFactory {
    private final ActivityIndicatorAdapter adapter;

    public ActivityIndicatorItemFactory(ActivityIndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    public int compare(Object first, Object second) {
        return ((ActivityIndicatorItem) first).getViewType() - ((ActivityIndicatorItem) second).getViewType();
    }

    public void onInserted(int position) {
        this.adapter.notifyItemInserted(position);
    }

    public void onRemoved(int position) {
        this.adapter.notifyItemRemoved(position);
    }

    public void onChanged(int position) {
        this.adapter.notifyItemChanged(position);
    }
}
