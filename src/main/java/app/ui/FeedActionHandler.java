package app.ui;

/** Handles the actions of feed rows for the screen that owns them. */
public class FeedActionHandler implements FeedMediaActions {

    public FeedActionHandler(Object... collaborators) {
        this.collaborators = collaborators;
        for (Object collaborator : collaborators) {
            if (collaborator instanceof UserSession) {
                this.userSession = (UserSession) collaborator;
            }
        }
        this.fragment = collaborators.length > 0 && collaborators[0] instanceof BaseFragment ? (BaseFragment) collaborators[0] : null;
    }

    public final Object[] collaborators;


    public BaseFragment fragment;
    public UserSession userSession;

    public void onSaveClicked(FeedItem item, Object state, int position, boolean gated) {
        CollectionStore.getInstance(this.userSession).toggle(item);
    }

    public void onShareClicked(FeedItem item, Object state, int position, boolean gated) {
    }

    public void onCommentClicked(FeedItem item, Object state, int position, boolean gated) {
    }

    public void onDirectReplyClicked(FeedItem item, Object state, int position) {
    }

    public void onSaveLongClicked(FeedItem item, Object state, int position) {
        if (!CollectionStore.getInstance(this.userSession).isSaved(item)) {
            CollectionStore.getInstance(this.userSession).toggle(item);
        }
    }

    public void onBarTouched(FeedItem item, Object state, int position) {
    }

    @Override
    public void onCtaClicked(FeedItem item, CarouselState state) {
    }

    public void onSeeMoreClicked(SeeMoreModel model, SeeMoreState state) {
    }

    public void onTileUnitClicked(TileUnitModel model, TileUnitState state, boolean infinite) {
    }

    public void onUnitFooterClicked(Object model) {
    }

    public static void onMenuAction(Object p0, Object p1, Object p2, Object p3) {
    }

    public static void handleAction(Object p0, Object p1, Object p2, Object p3) {
    }

    public static void handle(Object p0, Object p1, Object p2, Object p3) {
    }
}
