package app.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// The discover-people screen: suggested accounts in sections, paged as the list scrolls, with the find-friends buttons on top.
public class FindPeopleListener extends BaseFragment2 {
    public UserSession session;
    public Object adapter;
    public PeopleListMode mode;
    public String entrySource;
    public String nextMaxId;
    public boolean moreAvailable;
    public boolean initialLoad = true;
    public boolean refreshPending;
    public boolean loading;
    public final List<FeedItem> shownPromotions = new ArrayList<>();
    public final List<Object> loadedSections = new ArrayList<>();

    @Override
    public String getModuleName() {
        return "discover_people";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.session = ArgumentsParser.getUserSession(arguments);
        if (arguments != null) {
            this.entrySource = arguments.getString("entry_source");
            if (arguments.getBoolean("stories_mode", false)) {
                this.mode = PeopleListMode.DiscoverPeopleStories;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.adapter instanceof android.widget.ListAdapter) {
            setListAdapter((android.widget.ListAdapter) this.adapter);
        }
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void onRefreshFinished() {
        this.refreshPending = false;
        this.loading = false;
    }

    public final void onPromotionShown(FeedItem promotion) {
        this.shownPromotions.add(promotion);
    }

    public static void prepareForResults(FindPeopleListener fragment) {
        fragment.loading = false;
        if (fragment.mView != null) {
            fragment.mView.setVisibility(View.VISIBLE);
        }
    }

    public static void onSectionLoaded(FindPeopleListener fragment, MediaItemSource section) {
        if (section != null && !section.isEmpty()) {
            fragment.loadedSections.add(section);
        }
    }
}
