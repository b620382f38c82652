/*
 * Holds a feed screen's comment collaborators as public fields, each null until set from outside,
 * since the constructor stores none of its arguments.
 */
package app.ui;

/** Wires a feed screen to comment actions. */
public class CommentModule {

    public CommentModule(Object arg0, Object arg1, Object mFragmentManager, Object adapter, Object arg4, Object userSession) {
    }

    public CommentSelectionController selectionController;
    public Object draftState;
    public Object carouselPlayer;
    public Object likeController;
    public Object deleteController;
    public Object analyticsSession;
    public Object impressionTracker;
    public Object zoomController;
    public Object components;
    public Object menuController;
    public Object moderationController;
    public Object actionPolicy;
    public Object notificationController;
    public Object actionHandler;

    /**
     * Each call returns a new CommentLifecycleListener, start included; no field is read or set,
     * and getHelper always returns null.
     */
    public CommentLifecycleListener build() {
        return new CommentLifecycleListener();
    }

    public Object getHelper() {
        return null;
    }

    public CommentLifecycleListener start() {
        return build();
    }
}
