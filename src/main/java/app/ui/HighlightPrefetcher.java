/*
 * Keeps one tray store per session in a single process-wide instance, and starts the long-video
 * viewer inside a modal activity. getTrayStore creates a store lazily per session key. The open
 * methods all end in openTvViewerWithBundle. It copies the given arguments, adds the media id, the
 * source and the optional entry bounds, then starts the modal activity naming the viewer fragment
 * and, when there is a session, its user id.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;

import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// Keeps each session's channel trays and opens the long-video viewer on a media.
public final class HighlightPrefetcher {
    public static final HighlightPrefetcher INSTANCE = new HighlightPrefetcher();
    /**
     * A second name for the very same object as INSTANCE.
     */
    public static final HighlightPrefetcher instance = INSTANCE;

    /**
     * Keys are held weakly: once a session object is no longer strongly referenced elsewhere, the
     * garbage collector may drop its entry together with its store.
     */
    private final Map<Object, TrayStore> stores = new WeakHashMap<>();
    /**
     * Set to true by prefetch, which does nothing else.
     */
    public boolean prefetched;

    private HighlightPrefetcher() {
    }

    /**
     * Reports enabled for any non-null context.
     */
    public final boolean isEnabled(Context context) {
        return context != null;
    }

    public final void prefetch() {
        this.prefetched = true;
    }

    /**
     * Synchronized, so two threads asking for the same session get one shared store instead of
     * each creating one. A null session also gets a store, since WeakHashMap accepts a null key.
     */
    public final synchronized TrayStore getTrayStore(UserSession session) {
        TrayStore store = this.stores.get(session);
        if (store == null) {
            store = new TrayStore();
            this.stores.put(session, store);
        }
        return store;
    }

    /**
     * fromTray is accepted but not passed on; the viewer is always started from an empty argument
     * bundle here.
     */
    public final void openTvViewer(Activity activity, String mediaId, RectF bounds, boolean fromTray, UserSession session, Object source) {
        openTvViewerWithBundle(activity, new Bundle(), mediaId, bounds, session, source);
    }

    public final void open(Activity activity, String mediaId, RectF bounds, boolean fromTray, UserSession session, Object source) {
        openTvViewer(activity, mediaId, bounds, fromTray, session, source);
    }

    public final void openTvViewerWithBundle(Activity activity, Bundle arguments, String mediaId, RectF bounds, UserSession session, Object source) {
        // Without an activity there is nothing to start from, so the call does nothing.
        if (activity == null) {
            return;
        }
        // Copies the caller's bundle so the keys added below leave it unchanged; a null bundle
        // counts as empty.
        Bundle bundle = arguments == null ? new Bundle() : new Bundle(arguments);
        bundle.putString(IGTVViewerFragment.ARGUMENT_MEDIA_ID, mediaId);
        // String.valueOf turns a null source into the text "null" instead of failing.
        bundle.putString(IGTVViewerFragment.ARGUMENT_SOURCE, String.valueOf(source));
        if (bounds != null) {
            bundle.putParcelable(IGTVViewerFragment.ARGUMENT_ENTRY_BOUNDS, bounds);
        }
        Intent intent = new Intent(activity, ModalActivity.class);
        intent.putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, IGTVViewerFragment.class.getName());
        intent.putExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS, bundle);
        // Without a session the intent carries no user id extra.
        if (session != null) {
            intent.putExtra(ModalActivity.EXTRA_USER_ID, session.userId);
        }
        activity.startActivity(intent);
    }

    // A session's channel trays, by the id of the user they belong to.
    public static final class TrayStore {
        private final Map<String, HighlightTray> trays = new HashMap<>();

        /**
         * A null user gives null without a lookup.
         */
        public final synchronized HighlightTray getTray(User user) {
            return user == null ? null : this.trays.get(user.getId());
        }

        /**
         * Needs a non-null user, since its id is read directly.
         */
        public final synchronized void putTray(User user, HighlightTray tray) {
            this.trays.put(user.getId(), tray);
        }
    }
}
