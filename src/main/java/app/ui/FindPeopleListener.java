/*
 * Loads pages of suggested users from the discover endpoint into a suggestions adapter that backs
 * the list. onCreate reads the session, entry source and stories mode from the arguments, and
 * onViewCreated starts the first load. The page callback gets this fragment and works with its
 * public paging and loading state through the static helpers here. A dismissal removes the user
 * from the adapter's sections and seen ids, then rebuilds the adapter's rows.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The discover-people screen: suggested accounts in sections, paged as the list scrolls, with the find-friends buttons on top.
public class FindPeopleListener extends ListViewFragment implements ActionBarConfigurator, RecommendedUserActions, FbUpsellListener, Loadable {
    public UserSession session;
    public SuggestionsAdapter adapter;
    public PeopleListMode mode;
    public String entrySource;
    public String nextMaxId;
    public boolean moreAvailable;
    /**
     * While this is true, loadMore sends no max_id, and onViewCreated starts a load if none is
     * under way.
     */
    public boolean initialLoad = true;
    public boolean refreshPending;
    public boolean loading;
    public final List<FeedItem> shownPromotions = new ArrayList<>();
    public final List<Object> loadedSections = new ArrayList<>();

    @Override
    public String getModuleName() {
        return "discover_people";
    }

    // Logs an action taken on the discover-people screen, such as opening the business tutorials.
    public static void logEvent(FindPeopleListener fragment, String action) {
        AnalyticsEvent.create("discover_people_action", fragment).put("action", action).log();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.session = ArgumentsParser.getUserSession(arguments);
        if (arguments != null) {
            this.entrySource = arguments.getString("entry_source");
            // mode stays null unless the stories_mode argument is true.
            if (arguments.getBoolean("stories_mode", false)) {
                this.mode = PeopleListMode.DiscoverPeopleStories;
            }
        }
        // This fragment is passed as each of the adapter's listener arguments.
        this.adapter = new SuggestionsAdapter(getContext(), this.session, this, this, this, this, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A refreshable list with the progress bar that the page callback hides.
        return inflater.inflate(R.layout.layout_overscrollable_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(this.adapter);
        // Starts a load only while initialLoad holds and loading is false.
        if (this.initialLoad && !this.loading) {
            loadMore();
        }
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        // A missing or empty title argument falls back to the default discover-people string.
        String title = getArguments() == null ? null : getArguments().getString("discover_people_title");
        actionBarHelper.setTitle(TextUtils.isEmpty(title) ? getString(R.string.discover_people) : title);
        actionBarHelper.setBackButtonVisible(true);
    }

    // A page of suggestions from discover/ayml/, the next one from where the last ended.
    @Override
    public void loadMore() {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.path("discover/ayml/").responseType(SuggestedUsersResponse.class);
        // max_id is added only after the first load and once a cursor is known; without it the
        // request returns the first page.
        if (!this.initialLoad && this.nextMaxId != null) {
            builder.addParam("max_id", this.nextMaxId);
        }
        builder.callback = new PeopleFeedCallback(this);
        schedule(builder.build());
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean hasMore() {
        return this.moreAvailable;
    }

    /**
     * Clears both the pending-refresh flag and the loading flag.
     */
    public final void onRefreshFinished() {
        this.refreshPending = false;
        this.loading = false;
    }

    public final void onPromotionShown(FeedItem promotion) {
        this.shownPromotions.add(promotion);
    }

    @Override
    public void onUserBound(RecommendedUserItem item, int position) {
    }

    // A dismissed suggestion leaves its section.
    @Override
    public void onDismissUser(Object user, int position) {
        // The same object is removed from whichever of the two sections exist; a null section is
        // skipped.
        for (MediaItemSource section : new MediaItemSource[]{this.adapter.newSection, this.adapter.allSection}) {
            if (section != null) {
                section.items.remove(user);
            }
        }
        // The dismissed object is cast to a suggestion item to drop its user id from the seen set;
        // the rows are then rebuilt from the trimmed sections.
        this.adapter.seenIds.remove(((RecommendedUserItem) user).user.getId());
        SuggestionsAdapter.rebuildItems(this.adapter);
    }

    @Override
    public void onUserClicked(RecommendedUserItem item, int position) {
        PermissionChecker.openProfile(getContext(), this.session, item.user, getModuleName(), null);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Clears the loading flag and makes the fragment's root view visible if one has been created.
     */
    public static void prepareForResults(FindPeopleListener fragment) {
        fragment.loading = false;
        if (fragment.mView != null) {
            fragment.mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty sections are not kept.
     */
    public static void onSectionLoaded(FindPeopleListener fragment, MediaItemSource section) {
        if (section != null && !section.isEmpty()) {
            fragment.loadedSections.add(section);
        }
    }
}
