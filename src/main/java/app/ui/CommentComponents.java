/*
 * An immutable holder that bundles a comment thread's fragment, adapter, controllers, session and
 * several untyped collaborators, so they can be passed around as one value. It stores only what
 * the constructor receives and does no wiring itself.
 */
package app.ui;

// The parts of a comment thread that its comment module joins: the screen, its list, the controllers and the composer.
public final class CommentComponents {
    public final CommentThreadFragment fragment;
    /**
     * fragmentManager, host, zoomController, textLayouts, feedActionDelegate and composer are
     * typed as Object, so users must cast them to the type they expect.
     */
    public final Object fragmentManager;
    public final Object host;
    public final CommentThreadAdapter adapter;
    public final CarouselPlayer carouselPlayer;
    public final CommentLikeController likeController;
    public final CommentDeleteController deleteController;
    public final ImpressionTracker2 impressionTracker;
    public final CommentSelectionController selectionController;
    public final Object zoomController;
    public final MenuController menuController;
    public final UserSession session;
    public final ActionHandler analyticsSession;
    public final ModerationController moderationController;
    public final CommentNotificationController notificationController;
    public final Object textLayouts;
    public final Object feedActionDelegate;
    public final Object composer;

    /**
     * Arguments are stored as given with no null checks, so a null argument surfaces only when a
     * user of this object dereferences that field.
     */
    public CommentComponents(CommentThreadFragment fragment, Object fragmentManager, Object host, CommentThreadAdapter adapter, CarouselPlayer carouselPlayer,
                             CommentLikeController likeController, CommentDeleteController deleteController, ImpressionTracker2 impressionTracker,
                             CommentSelectionController selectionController, Object zoomController, MenuController menuController, UserSession session,
                             ActionHandler analyticsSession, ModerationController moderationController, CommentNotificationController notificationController,
                             Object textLayouts, Object feedActionDelegate, Object composer) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.host = host;
        this.adapter = adapter;
        this.carouselPlayer = carouselPlayer;
        this.likeController = likeController;
        this.deleteController = deleteController;
        this.impressionTracker = impressionTracker;
        this.selectionController = selectionController;
        this.zoomController = zoomController;
        this.menuController = menuController;
        this.session = session;
        this.analyticsSession = analyticsSession;
        this.moderationController = moderationController;
        this.notificationController = notificationController;
        this.textLayouts = textLayouts;
        this.feedActionDelegate = feedActionDelegate;
        this.composer = composer;
    }
}
