/*
 * Builds a sectioned list of suggested recipients: a header followed by one selectable row per
 * candidate, with each row's selection read from the shared RecipientsSelection.
 */
package app.ui;

import android.content.Context;

import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class RecipientPickerAdapter extends SectionedAdapter {
    /**
     * Callers fill this list directly, and changes show only after rebuildItems runs.
     */
    public final List<PendingRecipient> candidates = new ArrayList<>();
    private final Context context;
    public final RecipientsSelection selectionListener;
    private final HeaderTextAdapter suggestedHeaderItem;
    public final SelectableUserRowAdapter recipientItemBinder;

    public RecipientPickerAdapter(Context context, RecipientsSelection selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
        this.suggestedHeaderItem = new HeaderTextAdapter(this.context);
        this.recipientItemBinder = new SelectableUserRowAdapter(selectionListener);
        this.setBinders(this.suggestedHeaderItem, this.recipientItemBinder);
    }

    public final void rebuildItems() {
        this.clearItems();
        // No header is added for an empty list, so an empty candidate list yields no items at all.
        if (!this.candidates.isEmpty()) {
            this.addItem(this.context.getString(R.string.suggested_recipients), this.suggestedHeaderItem);
        }
        List<PendingRecipient> selectedRecipients = this.selectionListener.selectedRecipients;
        for (PendingRecipient user : this.candidates) {
            // Selection is found with contains, so it depends on PendingRecipient equality
            // matching the objects held in the selected list.
            this.addItem(new RecipientRowItem(user, user.getUsername(), user.fullName, selectedRecipients.contains(user)), recipientItemBinder);
        }
        this.notifyItemsChanged();
    }
}
