/*
 * Routes a share-button tap to one of two share actions, picked by the constructor used. Each
 * constructor stores its action as a Runnable, and onClick only runs it.
 */
package app.ui;

import android.view.View;

// Tapping a share button: a feed post goes to the feed's share action, a place opens the direct share sheet.
public final class ShareClickListener implements View.OnClickListener {
    private final Runnable share;

    public ShareClickListener(FeedUfiBarBinder binder, boolean gated, FeedItem item, CarouselState state, int position) {
        // The lambda captures the binder, item, carousel state and position. It reads
        // binder.actions only when tapped, so it uses whatever actions object is set at that
        // moment.
        this.share = () -> binder.actions.onShareClicked(item, state, position, gated);
    }

    public ShareClickListener(LocationFeedFragment fragment) {
        this.share = () -> showShareSheet(fragment, fragment.userSession, fragment.venue.getId(), ShareType.LOCATION);
    }

    /**
     * Does nothing once the fragment is detached and has no context. Without the guard, the
     * presenter and the sheet builder would get a null context.
     */
    static void showShareSheet(BaseFragment fragment, UserSession session, String id, ShareType type) {
        if (fragment.getContext() == null) {
            return;
        }
        DirectShareSheet sheet = PluginRegistry.instance.getDirectPlugin().createShareSheetBuilder(session, id, type, fragment).build();
        BottomSheetPresenter.from(fragment.getContext()).show(sheet);
    }

    @Override
    public void onClick(View view) {
        this.share.run();
    }
}
