/*
 * A controller base whose applyTo binds an action bar in a fixed order: header, then share sheet,
 * then page. It creates its own ActionBarHeightController and passes itself as that controller's
 * size listener. On each size change, the list offset becomes the controller's applied height, so
 * the list starts below the bar. refreshSize runs the same update without waiting for a size
 * event.
 */
package app.ui;

// The action bar header of a hashtag or place feed: binds the bar, resolves its height and keeps the list below it.
public abstract class HashtagBaseFragment extends BaseController implements ActionBarSizeListener {
    public final BaseFragment fragment;
    public final ListOffsetController listOffsetController;
    public final ListSpacingDecorator spacingDecorator;
    public final FeedSettings feedSettings;
    public final UserSession userSession;
    public final ActionBarHeightController actionBarHeightController;
    public final ActionBarHeightController host;

    public HashtagBaseFragment(BaseFragment fragment, ListOffsetController listOffsetController, ListSpacingDecorator spacingDecorator, FeedSettings feedSettings, UserSession userSession) {
        this.fragment = fragment;
        this.listOffsetController = listOffsetController;
        this.spacingDecorator = spacingDecorator;
        this.feedSettings = feedSettings;
        this.userSession = userSession;
        // Passing this makes onSizeChanged the height controller's callback; host refers to this
        // same controller object.
        this.actionBarHeightController = new ActionBarHeightController(fragment.getContext(), this);
        this.host = this.actionBarHeightController;
    }

    public void applyTo(ActionBarHelper actionBar) {
        bindHeader(actionBar);
        bindShareSheet(actionBar);
        bindPage(actionBar);
    }

    /**
     * The three hooks do nothing here, so a subclass overrides only the steps it needs.
     */
    public void bindHeader(ActionBarHelper actionBar) {
    }

    public void bindShareSheet(ActionBarHelper actionBar) {
    }

    public void bindPage(ActionBarHelper actionBar) {
    }

    public void refreshSize() {
        onSizeChanged();
    }

    @Override
    public void onSizeChanged() {
        // appliedHeight is read at call time, so the offset matches the height the controller
        // holds when it notifies or when refreshSize is called.
        this.listOffsetController.setOffset(this.actionBarHeightController.appliedHeight);
    }
}
