/*
 * Opens the reel viewer for a tapped ring. openReel resolves the ring's owner to a cached reel,
 * measures the tapped view's visible bounds, and asks the activity's ControllerRegistry to open
 * that reel at the ring's first index. bind and bindFeedItem pass straight through to openReel,
 * and cancel dismisses the registry kept from the last open.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/** Opens the reel viewer from a person's ring (an avatar in a list, a header or a search row), through the activity's viewer session. */
public class FeedActions {
    private final UserSession userSession;
    private final Object fragment;
    private final Object host;
    /**
     * Set by each openReel that gets past its null checks; until then cancel does nothing.
     */
    private ControllerRegistry registry;

    public String sessionId;
    public Object viewerTransition;
    public Object positionListener;
    public String sessionKey;
    public Object imageSource;
    public Object anchor;
    public String source;

    public FeedActions() {
        this(null, null, null);
    }

    public FeedActions(Object userSession, Object fragment, Object host) {
        this.userSession = userSession instanceof UserSession ? (UserSession) userSession : null;
        this.fragment = fragment;
        this.host = host;
    }

    public void cancel() {
        if (this.registry != null && this.registry.isReady()) {
            this.registry.dismiss();
        }
    }

    /**
     * Returns the registry, or null when no reel resolves or no activity is reachable.
     */
    public Object openReel(Object view, Object ringState, Object selectedRings, Object sourceRings, Object allRings, Object entry, Object p6, Object p7) {
        ReelModel reel = resolveReel(ringState);
        Activity activity = activityOf(this.fragment);
        if (reel == null || activity == null) {
            return null;
        }
        RectF bounds = null;
        // Bounds come from the avatar inside a header, not from the whole header.
        if (view instanceof ReelHeaderView) {
            view = ((ReelHeaderView) view).getAvatarView();
        }
        if (view instanceof View) {
            // The visible part of the view in the root's coordinates; anything that isn't a View
            // leaves bounds null.
            Rect rect = new Rect();
            ((View) view).getGlobalVisibleRect(rect);
            bounds = new RectF(rect);
        }
        // The -1 branch can't be reached here: a state that isn't a ReelRingState already made
        // resolveReel return null.
        int index = ringState instanceof ReelRingState ? ((ReelRingState) ringState).getFirstIndex() : -1;
        this.registry = ControllerRegistry.getOrCreate(activity, this.userSession);
        // The same bounds serve as both rectangles the registry takes.
        this.registry.openReel(reel, index, bounds, bounds, this.host, false, entry);
        return this.registry;
    }

    public void bind(Object view, Object ringState, Object selectedRings, Object sourceRings, Object allRings, Object entry, Object p6, Object p7) {
        openReel(view, ringState, selectedRings, sourceRings, allRings, entry, p6, p7);
    }

    public void bindFeedItem(Object view, Object item, Object selectedItems, Object sourceItems, Object allItems, Object entry, Object p6, Object p7) {
        openReel(view, item, selectedItems, sourceItems, allItems, entry, p6, p7);
    }

    private ReelModel resolveReel(Object ringState) {
        if (!(ringState instanceof ReelRingState)) {
            return null;
        }
        List<ReelItem> items = ((ReelRingState) ringState).getItems();
        User owner = null;
        // Each item offers its owner, else its user; the first non-null wins, e.g. items [neither,
        // owner A] give A.
        for (ReelItem item : items) {
            owner = item.owner != null ? item.owner : item.user;
            if (owner != null) {
                break;
            }
        }
        // Falls back to the ring state's own owner when no item names one, including an empty item
        // list.
        if (owner == null && ((ReelRingState) ringState).owner != null) {
            owner = ((ReelRingState) ringState).owner.getOwnerUser();
        }
        // An owner without an id can't key the cache lookup.
        if (owner == null || owner.getId() == null) {
            return null;
        }
        ReelModel reel = BroadcastCache.getInstance(this.userSession).loadRing(owner.getId());
        // A cached ring with no items takes the ring state's items; one that already has items
        // keeps its own.
        if (reel.items.isEmpty()) {
            reel.items.addAll(items);
        }
        return reel;
    }

    private static Activity activityOf(Object fragment) {
        // Accepts support and framework fragments, or an Activity itself; anything else, null
        // included, gives null.
        if (fragment instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) fragment).getActivity();
        }
        if (fragment instanceof android.app.Fragment) {
            return ((android.app.Fragment) fragment).getActivity();
        }
        return fragment instanceof Activity ? (Activity) fragment : null;
    }
}
