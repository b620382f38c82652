package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentManager;

// Gathers the collaborators of a feed's row delegate and builds it with the feed's action handler.
public final class FeedDelegateBuilder {
    public final Context context;
    public final BaseFragment fragment;
    public final FragmentManager fragmentManager;
    public final Object adapter;
    public final ComposerSettings composerSettings;
    public final UserSession session;
    public ComposerDraftState draftState;
    public FbShareBuilder shareBuilder;
    public ComplexCommentLikeStore likeStore;
    public CommentActionHandler commentActionHandler;
    public Object zoomController;
    public FeedActionHandler actionHandler;
    public ImpressionTracker2 profileController;
    public ScrollSyncController scrollSyncer;
    public SavePopoutPresenter savePopoutPresenter;
    public ActionHandler analyticsSession;
    public InAppBrowserController browserController;
    public ModerationController actionSheetController;
    public FeedGestureHandler gestureHandler;
    public FeedNavigationHelper navigationHelper;

    public FeedDelegateBuilder(Context context, BaseFragment fragment, FragmentManager fragmentManager, Object adapter, ComposerSettings composerSettings, UserSession session) {
        this.context = context;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.composerSettings = composerSettings;
        this.session = session;
    }

    public FeedDelegate build() {
        FeedDelegate delegate = new FeedDelegate(context, composerSettings, false, false, false, false, session, analyticsSession);
        delegate.setActionHandler(actionHandler);
        // The feed's rows act through the same handler, and play through one player: the adapter's binders are built
        // with the handler first, then take the player. The carousel binder that the handler's rebuild makes takes the
        // player at construction, so the player is set before the handler too.
        if (savePopoutPresenter != null) {
            fragment.registerLifecycleListener(savePopoutPresenter);
        }
        if (adapter instanceof SectionListener) {
            CarouselPlayer player = new CarouselPlayer(context, session, composerSettings, adapter, draftState, fragment.getModuleName());
            ((SectionListener) adapter).setCarouselPlayer(player);
            ((SectionListener) adapter).setFeedActionHandler(actionHandler);
            ((SectionListener) adapter).setCarouselPlayer(player);
        }
        delegate.listener = navigationHelper;
        return delegate;
    }
}
