/*
 * Holds two lists that updateRecipients fills together, and draws one row per recipient followed
 * by at most one status row. The delegate decides each row's picked state and receives its taps,
 * while the sheet logs an impression for each bound row. Row kind comes only from position, so the
 * recipient list and the status flag must both be current before the adapter is notified.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The share sheet's recipient rows, each with a send button, and a status row while a search runs or has failed.
public final class DirectShareRecipientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Recipient rows fill the positions below the recipient count; the status row, when shown,
     * takes the one position after them.
     */
    private static final int TYPE_RECIPIENT = 0;
    private static final int TYPE_STATUS = 1;

    public final UserSession session;
    public final AnalyticsModule module;
    public final DirectShareSheetFragment sheet;
    public final boolean fillSpace;
    public final boolean selfRecipientEnabled;
    public final boolean excludeMediaOwner;
    public final Media media;
    public final ShareRecipientDelegate delegate;
    public final List<DirectShareTarget> recipients = new ArrayList<>();
    public final List<DirectShareTarget> recentTargets = new ArrayList<>();
    public boolean showSearchStatus;
    public boolean loading;
    public String searchQuery;

    public DirectShareRecipientsAdapter(UserSession session, AnalyticsModule module, DirectShareSheetFragment sheet, boolean fillSpace,
                                        boolean selfRecipientEnabled, boolean selfShareEnabled, Media media, ShareRecipientDelegate delegate) {
        this.session = session;
        this.module = module;
        this.sheet = sheet;
        this.fillSpace = fillSpace;
        this.selfRecipientEnabled = selfRecipientEnabled;
        // True unless both self flags are set: for example, self recipient on but self share off
        // gives true.
        this.excludeMediaOwner = !(selfRecipientEnabled && selfShareEnabled);
        this.media = media;
        this.delegate = delegate;
    }

    // The anchored picker refills the list: its recipients, the picked ones first among the recent targets, and whether a
    // search status row (searching, or nothing found for the query) follows.
    public void updateRecipients(boolean showRecipients, boolean showSearchStatus, boolean loading, boolean hasMore, boolean showInvite,
            boolean showSelf, boolean notify, List<DirectShareTarget> recipients, List<DirectShareTarget> selected, String query) {
        // Clearing before adding means a call with showRecipients false leaves no recipient rows,
        // only the status row if one is asked for.
        this.recipients.clear();
        if (showRecipients) {
            this.recipients.addAll(recipients);
        }
        // The picked targets replace the previous recent list rather than adding to it.
        this.recentTargets.clear();
        this.recentTargets.addAll(selected);
        this.showSearchStatus = showSearchStatus;
        this.loading = loading;
        this.searchQuery = query;
        // With notify false the RecyclerView is not told of the new lists, so rows keep showing
        // the old data until a later notify.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // For example, three recipients plus a visible status row give four items.
        return this.recipients.size() + (this.showSearchStatus ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the recipient count is the status row, which getItemCount allows
        // only while showSearchStatus is set.
        return position < this.recipients.size() ? TYPE_RECIPIENT : TYPE_STATUS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_STATUS) {
            return new StatusHolder(inflater.inflate(R.layout.row_direct_share_search_status, parent, false));
        }
        return new RecipientHolder(inflater.inflate(R.layout.row_direct_share_recipient, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StatusHolder) {
            TextView status = ((StatusHolder) holder).status;
            // While loading, the row reads as searching; otherwise it shows the failure text with
            // the query filled in.
            status.setText(this.loading ? status.getContext().getString(R.string.direct_share_searching)
                    : status.getContext().getString(R.string.direct_share_search_failed, this.searchQuery));
            return;
        }
        final DirectShareTarget target = this.recipients.get(position);
        RecipientHolder row = (RecipientHolder) holder;
        List<PendingRecipient> members = target.getRecipients();
        // The name falls back from the target's display name to the first member's username, then
        // to an empty string when there are no members.
        row.name.setText(target.displayName != null ? target.displayName : members.isEmpty() ? "" : members.get(0).username);
        // A target with no members gets a null avatar URL.
        row.avatar.setUrl(members.isEmpty() ? null : members.get(0).profilePicUrl);
        // The delegate holds the picked set, so a target shows Undo and a selected button on every
        // bind until the delegate says otherwise.
        boolean picked = this.delegate.isPicked(target);
        row.sendButton.setText(picked ? R.string.undo : R.string.send);
        row.sendButton.setSelected(picked);
        // The listener is set anew on each bind and captures this bind's target, so a recycled row
        // sends the tap for the recipient it now shows.
        row.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DirectShareRecipientsAdapter.this.delegate.onRecipientClicked(target);
            }
        });
        // Runs on every bind, so a row scrolled back into view logs its impression again.
        this.sheet.logSuggestedImpression(target, position);
    }

    static final class RecipientHolder extends RecyclerView.ViewHolder {
        final CircularImageView avatar;
        final TextView name;
        final TextView sendButton;

        RecipientHolder(View view) {
            super(view);
            this.avatar = (CircularImageView) view.findViewById(R.id.direct_share_recipient_avatar);
            this.name = (TextView) view.findViewById(R.id.direct_share_recipient_name);
            this.sendButton = (TextView) view.findViewById(R.id.direct_share_recipient_send_button);
        }
    }

    static final class StatusHolder extends RecyclerView.ViewHolder {
        final TextView status;

        StatusHolder(View view) {
            super(view);
            this.status = (TextView) view.findViewById(R.id.direct_share_search_status);
        }
    }
}
