/*
 * Overrides the feed actions' reel opening so that a ReelModel ring opens through the activity's
 * controller registry, and any other ring state falls back to the superclass. An empty reel first
 * has its items fetched, and the open is retried from the fetch callback. A loaded reel copies the
 * viewer session and presenter into inherited fields, asks the presenter where the tile sits, and
 * opens the viewer between those bounds. presenter and viewerSession are read at open time, so
 * they must be set before a tile is tapped.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.support.v4.app.Fragment;

import java.util.List;

// Opens the story viewer on a profile's highlight reel from its tray tile; the tray presenter follows the viewer through the tray.
public final class ReelsBinder extends FeedActions {
    private final UserSession userSession;
    private final Fragment fragment;
    private final Object host;
    public TrayPresenter presenter;
    public String viewerSession;
    public ReelOwnerKey ownerKey;
    public boolean fromProfile;

    public ReelsBinder(UserSession userSession, Fragment fragment, Object host) {
        super(userSession, fragment, host);
        this.userSession = userSession;
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public Object openReel(Object view, Object ringState, Object selectedRings, Object sourceRings, Object allRings, Object entry, Object p6, Object p7) {
        // Only highlight reels take the path below; everything else keeps the inherited behaviour.
        if (!(ringState instanceof ReelModel)) {
            return super.openReel(view, ringState, selectedRings, sourceRings, allRings, entry, p6, p7);
        }
        final ReelModel reel = (ReelModel) ringState;
        Activity activity = this.fragment.getActivity();
        // A detached fragment has no activity to host the viewer, so the open is dropped.
        if (activity == null) {
            return null;
        }
        // A highlight's items are fetched before the viewer opens on it.
        if (reel.isEmpty()) {
            // Captures all eight arguments so that the callback can replay the same call.
            final Object[] args = {view, ringState, selectedRings, sourceRings, allRings, entry, p6, p7};
            InsightsStore.fetchItems(this.userSession, java.util.Collections.singletonMap(reel.getId(), reel), this.viewerSession, new RequestCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Retries only if the fetch filled the reel; a reel that is still empty is
                    // dropped, so the retry cannot loop.
                    if (!reel.isEmpty()) {
                        openReel(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
                    }
                }
            });
            return null;
        }
        this.sessionId = this.viewerSession;
        this.viewerTransition = this.presenter;
        // The avatar's bounds start the animation and, unless the presenter gives a target, also
        // end it.
        RectF fromBounds = view instanceof ReelItemContract ? ((ReelItemContract) view).getAvatarBounds() : null;
        RectF destBounds = fromBounds;
        if (this.presenter != null) {
            TrayTarget target = this.presenter.onReelShown(reel, selectedRings instanceof List ? (List) selectedRings : null);
            // A target with null bounds leaves the end bounds at the avatar.
            if (target.getBounds() != null) {
                destBounds = target.getBounds();
            }
        }
        ControllerRegistry registry = ControllerRegistry.getOrCreate(activity, this.userSession);
        registry.openReel(reel, -1, fromBounds, destBounds, this.host, false, entry);
        // The registry is returned only on this path; the early exits return null.
        return registry;
    }
}
