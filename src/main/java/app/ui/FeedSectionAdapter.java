package app.ui;

import android.content.Context;

// One tab of a profile's posts: what it has loaded, how its grid is laid out and the notice shown above it. Each tab's
// controller says what its empty state and privacy notice show.
public class FeedSectionAdapter {
    public final FeedModel feedModel = new FeedModel();
    // The loaded posts that the feed callback fills and pages: the same model the list reads.
    public final FeedModel recycler = this.feedModel;
    public GridColumns viewConfig = GridColumns.DEFAULT;
    // Whether the tab's first load has started: a tab loads once, when it is first picked.
    public boolean hasLoaded;
    // Whether that load has finished.
    public boolean ready;
    public HeaderModel headerModel;
    public boolean isSelf;
    public ProfileTab tab;
    public SectionRegistry registry;
    public UserSession userSession;
    // Keeps the tab's paging: the next page's cursor.
    public DataLoader feedSource;

    public FeedSectionAdapter() {
    }

    public FeedSectionAdapter(Context context, Loadable loadable, FeedListener feedListener, ShoppingViewMode shoppingViewMode, SectionRegistry sectionRegistry, ComposerSettings composerSettings, boolean isSelf, ViewModelSource viewModelSource, UserSession userSession) {
        this.registry = sectionRegistry;
        this.isSelf = isSelf;
        this.userSession = userSession;
        this.feedSource = new DataLoader(context, userSession == null ? null : userSession.userId, null);
    }

    public HeaderModel getHeaderModel() {
        return this.headerModel != null ? this.headerModel : buildPrivacyNotice();
    }

    // What the tab shows when it has no posts; null leaves the registry's own.
    public EmptyStateConfig buildEmptyState() {
        return null;
    }

    public HeaderModel buildPrivacyNotice() {
        return null;
    }
}
