/*
 * Builds a RecipientSearchController and starts its ranked fetch for the given surface right away.
 */
package app.ui;

import android.content.Context;

// Makes the recipient search that a share screen uses, ranked by the given variant.
public final class RecipientSearchControllers {
    private RecipientSearchControllers() {
    }

    public static RecipientSearchController create(Context context, UserSession session, LoaderScheduler scheduler, AnalyticsModule module,
                                                   String rankingVariant, boolean includeGroups, String surface, boolean includeThreads,
                                                   boolean includeBlocked, boolean includeSelf) {
        RecipientSearchController controller = new RecipientSearchController(session, rankingVariant);
        // The fetch starts before the caller can attach a listener, so a listener attached
        // afterwards hears only of later changes; until then the getters give the current state.
        controller.loadRanked(context, surface, includeThreads);
        return controller;
    }
}
