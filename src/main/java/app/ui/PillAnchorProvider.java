package app.ui;

// Places the home feed's pills just below its action bar, or below the sliding header when the feed has one.
public final class PillAnchorProvider implements TopOffsetProvider {
    public final MainFeedFragment fragment;

    public PillAnchorProvider(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float getTopOffset() {
        if (fragment.headerControllerEnabled) {
            return fragment.headerController.getHeight();
        }
        return fragment.actionBarHeight;
    }
}
