/*
 * Sectioned, filterable adapter for a hashtag list. State is held in loaded, results, query and
 * suggestedHashtags. setResults stores new results and calls rebuild, which clears every row and
 * adds them again in this order: a loading row, an empty-state card or the results, and then an
 * optional suggested section. All rows are bound by the binders created in the constructor.
 * getFilter returns one HashtagSearchFilter that holds this adapter.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class HashtagSearchAdapter extends BaseSectionAdapter implements Filterable {
    /**
     * rebuild reads this: when there are no results, an empty query shows the empty-state card and
     * any other query shows no card.
     */
    public CharSequence query = "";
    private final Context context;
    private final EmptyStateAdapter emptyStateAdapter;
    private final FollowHashtagItemBinder hashtagBinder;
    private final HashtagLoadingItemBinder loadingBinder;
    private final SpacerBinder spacerBinder;
    public List<Hashtag> results = new ArrayList();
    public List<Hashtag> suggestedHashtags = new ArrayList();
    public List unfilteredResults = new ArrayList();
    public List unfilteredSuggestions = new ArrayList();
    private final FooterBinder footerBinder;
    private final SectionHeaderItem suggestedHeader;
    private final Filter filter = new HashtagSearchFilter(this);
    /**
     * Stays false until setResults is called; while false, rebuild shows a single loading row in
     * place of results.
     */
    public boolean loaded;
    private boolean isCurrentUser;
    private final String username;

    public HashtagSearchAdapter(Context context, HashtagListener hashtagListener, String username, boolean isCurrentUser) {
        this.context = context;
        this.username = username;
        this.hashtagBinder = new FollowHashtagItemBinder(context, hashtagListener);
        this.emptyStateAdapter = new EmptyStateAdapter(context);
        this.loadingBinder = new HashtagLoadingItemBinder(context);
        this.spacerBinder = new SpacerBinder(context);
        this.footerBinder = new FooterBinder();
        this.footerBinder.configure(true, false);
        this.suggestedHeader = new SectionHeaderItem(R.string.suggested_hashtags_header);
        this.isCurrentUser = isCurrentUser;
        setBinders(this.hashtagBinder, this.emptyStateAdapter, this.loadingBinder, this.spacerBinder);
    }

    /**
     * Builds a new list with one new Hashtag for each element, in the same order. The raw list is
     * cast, so a non-Hashtag element throws ClassCastException during the loop.
     */
    public static List copyHashtags(List list) {
        List copies = new ArrayList();
        for (Hashtag hashtag : (List<Hashtag>) list) {
            copies.add(new Hashtag(hashtag));
        }
        return copies;
    }

    /**
     * Example: loaded true, results empty and query "ca" adds no rows for results and then only
     * the suggested section. Loaded false adds one loading row with a null item, then the
     * suggestions.
     */
    public static void rebuild(HashtagSearchAdapter hashtagSearchAdapter) {
        hashtagSearchAdapter.clear();
        if (hashtagSearchAdapter.loaded) {
            if (hashtagSearchAdapter.results.isEmpty()) {
                if (TextUtils.isEmpty(hashtagSearchAdapter.query)) {
                    Context context = hashtagSearchAdapter.context;
                    boolean isCurrentUser = hashtagSearchAdapter.isCurrentUser;
                    String username = hashtagSearchAdapter.username;
                    EmptyStateModel emptyStateModel = new EmptyStateModel();
                    Resources resources = context.getResources();
                    emptyStateModel.iconRes = R.drawable.follow_hashtags_nux_icon;
                    // The title and subtitle strings depend on whether the list belongs to the
                    // current user; the subtitle is formatted with username.
                    emptyStateModel.title = resources.getString(isCurrentUser ? R.string.follow_hashtags_title_current_user : R.string.follow_hashtags_title);
                    emptyStateModel.subtitle = resources.getString(isCurrentUser ? R.string.follow_hashtags_subtitle_current_user : R.string.follow_hashtags_subtitle, new Object[]{username});
                    hashtagSearchAdapter.addItem(emptyStateModel, hashtagSearchAdapter.emptyStateAdapter);
                }
            } else {
                for (Hashtag hashtag : hashtagSearchAdapter.results) {
                    hashtagSearchAdapter.addItem(hashtag, hashtagSearchAdapter.hashtagBinder);
                }
            }
            // Suggestions come after the main rows in both branches, so they always come last.
            hashtagSearchAdapter.addSuggestedSection();
        } else {
            hashtagSearchAdapter.addItem(null, hashtagSearchAdapter.loadingBinder);
            hashtagSearchAdapter.addSuggestedSection();
        }
        // The adapter is refreshed once, after every row has been added.
        hashtagSearchAdapter.updateAdapter();
    }

    private void addSuggestedSection() {
        // Only the current user's list shows suggestions, and an empty suggestion list adds
        // neither the header nor the spacer.
        if (this.isCurrentUser && !this.suggestedHashtags.isEmpty()) {
            addSection(this.suggestedHeader, this.footerBinder, this.spacerBinder);
            for (Hashtag hashtag : this.suggestedHashtags) {
                addItem(hashtag, this.hashtagBinder);
            }
        }
    }

    /**
     * Replaces the contents of the same results list object, so the caller's list is not kept, and
     * rebuilds at once.
     */
    public final void setResults(List<Hashtag> list) {
        this.loaded = true;
        this.results.clear();
        this.results.addAll(list);
        HashtagSearchAdapter.rebuild(this);
    }

    /**
     * Linear scan using equals; an empty suggestion list gives false.
     */
    public final boolean isSuggested(Hashtag hashtag) {
        for (Hashtag suggested : this.suggestedHashtags) {
            if (hashtag.equals(suggested)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Filter getFilter() {
        // Returns the same filter instance on every call.
        return this.filter;
    }
}
