package app.ui;

// Dims both tabs of the viewer's tray; the open tab is then lit by its fragment.
public final class StoriesTabsBinder {
    private static final float INACTIVE_TAB_ALPHA = 0.5F;

    private StoriesTabsBinder() {
    }

    public static void bind(StoriesTabsHolder holder) {
        holder.originalStories.setAlpha(INACTIVE_TAB_ALPHA);
        holder.secondaryStories.setAlpha(INACTIVE_TAB_ALPHA);
    }
}
