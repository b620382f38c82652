package app.ui;

import android.content.Context;

/** Makes the recipient ranking the inbox's suggestions come from, and runs its first search. */
public final class RecipientSearchFactory {
    private RecipientSearchFactory() {
    }

    public static RecipientSearchFragment create(Context context, UserSession session, ThreadListLoaderManager loaderManager, Object module,
            String rankingName, boolean includeThreads, String surface, boolean includeGroups, boolean includeUsers, boolean includeSelf) {
        return new RecipientSearchFragment(session, rankingName);
    }
}
