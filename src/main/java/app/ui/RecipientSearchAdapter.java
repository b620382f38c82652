/*
 * Turns a recipient search result into list items: a no-users message, one share-target row per
 * result, and a trailing status block while loading. The strings and colour for these states are
 * resolved once in the constructor. Every setItems call clears and rebuilds the whole list before
 * it notifies.
 */
package app.ui;

import android.content.Context;
import android.widget.ListAdapter;

import com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController;
import com.dalnera.model.direct.DirectShareTarget;

import info.greensoft.igplus.R;

import java.util.List;

public final class RecipientSearchAdapter extends SectionedAdapter implements SectionedAdapterHost, ListAdapter {
    private final Context context;
    private final EmptyStateItem emptyStateItem;
    private final SearchStatusItem loadingStateItem;
    private final String noUsersText;
    private final int grayColor;
    private final String searchingText;
    private final User viewerId;
    private final ShareTargetItemBinder shareTargetItemBinder;
    /**
     * In setItems this binder is paired with the no-users message string.
     */
    private final LoadingStateItem loadingItem;
    private final SearchStatusRowAdapter sectionItem;
    private final RecipientPickerState recipientController;

    public RecipientSearchAdapter(Context context, UserSession userSession, ShareTargetSource shareTargetSource, StoryStatusProvider storyStatus, RecipientPickerState searchState, DirectPrivateStoryRecipientController recipientController) {
        this.context = context;
        this.emptyStateItem = new EmptyStateItem();
        this.loadingStateItem = new SearchStatusItem();
        this.noUsersText = context.getString(R.string.no_users_found);
        this.grayColor = ColorResolver.getColor(this.context, R.color.grey_5);
        this.searchingText = context.getString(R.string.searching);
        this.viewerId = userSession.getUser();
        this.shareTargetItemBinder = new ShareTargetItemBinder(shareTargetSource, storyStatus, recipientController);
        this.loadingItem = new LoadingStateItem(context);
        this.sectionItem = new SearchStatusRowAdapter(context, new SearchItemsListener(this));
        this.recipientController = searchState;
        this.setBinders(this.shareTargetItemBinder, this.sectionItem, this.loadingItem);
    }

    @Override
    public final void setItems(RecipientSearchResult recipientSearchResult) {
        this.clearItems();
        // The recipients object is cast to RecipientSearchResults; any other type throws
        // ClassCastException here.
        List<DirectShareTarget> results = ((RecipientSearchResults) recipientSearchResult.getRecipients()).targets;
        // The message needs all three conditions, so a blank query, a search still loading or any
        // result suppresses it; e.g. query "zq", not loading and zero targets adds the message.
        if (!recipientSearchResult.getQuery().isEmpty() && !recipientSearchResult.isLoading() && results.isEmpty()) {
            this.addItem(this.noUsersText, this.loadingItem);
        }
        int i = 0;
        for (DirectShareTarget target : results) {
            boolean selected = this.recipientController.selectionHolder.selection.isSelected(target);
            // The index i starts at 0 and counts only target rows, giving each target its position
            // within the results.
            RecipientRowModel row = RecipientRowModel.forTarget(this.context, target, this.viewerId, 2, selected, i, null, false);
            this.addItem(row, this.shareTargetItemBinder);
            i++;
        }
        // While loading, the status block follows any rows already added, so partial results
        // appear above the searching text.
        if (recipientSearchResult.isLoading()) {
            this.loadingStateItem.setText(this.searchingText, this.grayColor);
            this.emptyStateItem.visible = true;
            this.addItems(this.loadingStateItem, this.emptyStateItem, this.sectionItem);
        }
        this.notifyItemsChanged();
    }
}
