/*
 * Shows recipient search results as a sectioned list: one row per share target, followed by a
 * status section chosen from the search state. Each update clears all models and re-adds the
 * targets with their index as the extra value. It then appends one of three status sections: a
 * "searching" header with the empty-state item visible, a "search for" header with the query and
 * that item hidden, or a no-users message. Last, it refreshes the list view.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.direct.DirectShareTarget;

import info.greensoft.igplus.R;

import java.util.List;

public final class InboxSearchAdapter extends SectionedAdapter implements SectionedAdapterHost {
    private final Context context;
    private final EmptyStateItem emptyAdapter;
    private final SearchStatusRowAdapter footerAdapter;
    private final SearchStatusItem headerAdapter;
    private final LoadingStateItem loadingAdapter;
    private final int mutedColor;
    private final String noUsersText;
    private final String searchingText;
    private final DirectInboxRowAdapter topSection;

    public InboxSearchAdapter(Context context, UserSession session, DirectShareTargetListener listener, FooterListener header) {
        this.context = context;
        this.noUsersText = context.getString(R.string.no_users_found);
        this.mutedColor = ColorResolver.getColor(context, R.color.grey_5);
        this.searchingText = context.getString(R.string.searching);
        // The "inbox_search" source key travels with every click and bind callback from these
        // target rows.
        this.topSection = new DirectInboxRowAdapter(context, listener, session, "inbox_search");
        this.loadingAdapter = new LoadingStateItem(context);
        this.footerAdapter = new SearchStatusRowAdapter(context, header);
        this.emptyAdapter = new EmptyStateItem();
        this.headerAdapter = new SearchStatusItem();
        init(this.topSection, this.loadingAdapter, this.footerAdapter);
    }

    /**
     * Adds the status header as a model drawn by the footer adapter, with the empty-state item as
     * its extra value; showSpinner sets that item's visible flag.
     */
    private void showHeaderMessage(String headerText, boolean showSpinner) {
        this.headerAdapter.setText(headerText, this.mutedColor);
        this.emptyAdapter.visible = showSpinner;
        addModel(this.headerAdapter, this.emptyAdapter, this.footerAdapter);
    }

    @Override
    public final void onSearchUpdated(RecipientSearchResult contents) {
        int i;
        super.clear();
        List<DirectShareTarget> users = ((RecipientSearchResults) contents.getResults()).targets;
        for (i = 0; i < users.size(); i++) {
            addModel(users.get(i), Integer.valueOf(i), this.topSection);
        }
        if (contents.isLoading()) {
            showHeaderMessage(this.searchingText, true);
        } else if (contents.shouldShowServerSearch()) {
            showHeaderMessage(this.context.getResources().getString(R.string.search_for_x, new Object[]{contents.getQuery()}), false);
        } else if (!contents.getQuery().isEmpty() && users.isEmpty()) {
            addSingleModel(this.noUsersText, this.loadingAdapter);
        }
        super.updateListView();
    }
}
