/*
 * Builds one feed section controller for every ProfileTab value when it is constructed, and keeps
 * them in an EnumMap keyed by tab. The static getters look controllers up by tab, and
 * getCurrentSection follows whichever tab the owner's feed params name at the moment of the call.
 * getEmptyStateConfig handles the loading and error states itself and passes the empty state to
 * the current tab's controller.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import info.greensoft.igplus.R;

// The tabs of a profile's posts, one section each, and what each shows while loading, empty or failed.
public final class SectionRegistry {
    /**
     * Filled once in the constructor with an entry for each ProfileTab value, so a lookup by any
     * tab finds its controller.
     */
    public final Map<ProfileTab, FeedSectionAdapter> sections = new EnumMap<>(ProfileTab.class);
    public final Resources resources;
    public final ProfileEvents owner;
    public final boolean isSelfProfile;

    public SectionRegistry(Context context, Resources resources, ProfileEvents owner, boolean isSelfProfile, Loadable loadable, CloseFriendsSettings closeFriendsSettings, ProfileTabState tabState, AnalyticsModule analyticsModule, List tabLabels, GridColumns gridColumns, UserSession userSession) {
        this.resources = resources;
        this.owner = owner;
        this.isSelfProfile = isSelfProfile;
        // Each tab's controller: the posts (with the add-photo call on one's own profile), the tagged photos and the
        // posts shared with close friends.
        for (ProfileTab tab : ProfileTab.values()) {
            FeedSectionAdapter section;
            if (tab == ProfileTab.PHOTOS_OF_YOU) {
                section = new TaggedPhotosSectionController(context, loadable, null, ShoppingViewMode.GRID, this, null, isSelfProfile, null, userSession);
            } else if (tab == ProfileTab.FAVORITES) {
                section = new CloseFriendsSectionController(context, loadable, null, ShoppingViewMode.GRID, this, null, isSelfProfile, closeFriendsSettings, null, userSession);
            } else {
                section = new SelfProfileSectionController(context, loadable, null, ShoppingViewMode.GRID, this, null, isSelfProfile, null, userSession);
            }
            // Each controller keeps its own tab. A null gridColumns leaves the controller's
            // viewConfig as the controller set it.
            section.tab = tab;
            if (gridColumns != null) {
                section.viewConfig = gridColumns;
            }
            this.sections.put(tab, section);
        }
    }

    public static FeedSectionAdapter getSection(SectionRegistry registry, ProfileTab tab) {
        return registry.sections.get(tab);
    }

    public static FeedSectionAdapter getFirstSection(SectionRegistry registry) {
        return getSection(registry, ProfileTab.MAIN);
    }

    public static FeedSectionAdapter getCurrentSection(SectionRegistry registry) {
        // Reads the tab from the owner on every call, so the result follows tab switches without
        // the registry being told.
        return getSection(registry, registry.owner.getFeedParams().tab);
    }

    /**
     * Makes a new config on each call. LOADING sets only the loading flag, and ERROR gets the
     * exclamation icon and the request-error string. Any type outside the three cases returns
     * null.
     */
    public final EmptyStateConfig getEmptyStateConfig(EmptyStateType type) {
        EmptyStateConfig config = new EmptyStateConfig();
        switch (type) {
            case LOADING:
                config.isLoading = true;
                return config;
            case ERROR:
                config.iconResId = R.drawable.exclamation_tintable;
                config.title = this.resources.getString(R.string.request_error);
                return config;
            case EMPTY:
                // The current tab's own empty state; null shows none.
                return getCurrentSection(this).buildEmptyState();
            default:
                return null;
        }
    }
}
