package app.ui;

/**
 * The grid of the viewer's photos of you, which only FeedRefreshCallback names: its list, its grid
 * model and whether its first page is still loading. Nothing opens it; the profile's tagged tab
 * shows the photos of one.
 */
public abstract class PhotosOfYouGridFragment extends BaseFragment {
    public FeedController feedController;
    public ShoppingModel gridAdapter;
    public boolean showingProgress;

    // The first page came: the grid stops showing that it loads.
    public static void clearLoadingState(PhotosOfYouGridFragment fragment) {
        fragment.showingProgress = false;
        ListProgressBar.setProgressVisible(false, fragment.mView);
    }
}
