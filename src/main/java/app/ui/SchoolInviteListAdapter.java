/*
 * Binds user rows in a school invite list, all of one view type, each showing an avatar, the
 * username, an optional full name and an invite control. For each user it looks up an
 * InviteRecipient in the session's SchoolDataStore. An invited recipient shows a check mark.
 * Anyone else gets a DelayedInviteButton whose state (invite, undo while pending, invited) comes
 * from the recipient and the shared InviteStateProvider.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.gradientspinner.SpinningGradientBorder;
import com.dalnera.user.follow.DelayedInviteButton;

import info.greensoft.igplus.R;

public final class SchoolInviteListAdapter extends RowAdapter {
    private final Context context;
    private final InviteStateProvider inviteState;
    private final UserSession session;

    public SchoolInviteListAdapter(Context context, UserSession session, InviteStateProvider inviteState) {
        this.context = context;
        this.session = session;
        this.inviteState = inviteState;
    }

    @Override
    public final int getViewTypeCount() {
        // Only one row type exists, so setViewType always assigns 0 and getView throws for any
        // other value.
        return 1;
    }

    @Override
    public final void setViewType(RowViewHolder viewHolder, Object item, Object extra) {
        User data = (User) item;
        Void none = (Void) extra;
        viewHolder.setType(0);
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object data, Object extra) {
        View finalView = view;
        // A recycled row keeps its SchoolUserRowHolder in the tag; only a new inflation (with no
        // parent) creates and attaches a holder.
        if (finalView == null) {
            finalView = LayoutInflater.from(this.context).inflate(R.layout.row_school_directory_user_invite, null);
            finalView.setTag(new SchoolUserRowHolder(finalView));
        }
        switch (viewType) {
            case 0:
                User user = (User) data;
                SchoolDataStore dataStore = SchoolDataStore.forSession(this.session);
                // The recipient comes from the per-session store, not the adapter's own fields, so
                // invite status is shared with other screens that use the same session's store.
                InviteRecipient recipient = dataStore.getRecipient(user);
                SchoolUserRowHolder holder = (SchoolUserRowHolder) finalView.getTag();
                InviteStateProvider provider = this.inviteState;
                holder.thumbnail.setAvatarUrl(user.getProfilePictureUrl(), null);
                holder.thumbnail.setGradientSpinnerVisible(false);
                holder.usernameView.setText(user.getUsername());
                // The full-name line is hidden when it is empty, leaving the username alone in the
                // row.
                if (!TextUtils.isEmpty(user.fullName)) {
                    holder.fullNameView.setText(user.fullName);
                    holder.fullNameView.setVisibility(View.VISIBLE);
                } else {
                    holder.fullNameView.setVisibility(View.GONE);
                }
                // Invited recipients get only the check mark; the button and its state logic are
                // skipped completely.
                if (!recipient.isInvited()) {
                    holder.checkMark.setVisibility(View.GONE);
                    holder.inviteButton.setVisibility(View.VISIBLE);
                    DelayedInviteButton button = holder.inviteButton;
                    SpinningGradientBorder border = holder.spinningBorder;
                    button.setEnabled(!recipient.isInvited());
                    button.refreshDrawableState();
                    // The spinning border is attached before the state helpers run, so they can
                    // drive it for this row.
                    button.spinningBorder = border;
                    boolean invited = recipient.isInvited();
                    button.setEnabled(!invited);
                    InviteButtonState state;
                    if (invited) {
                        state = InviteButtonState.Invited;
                        DelayedInviteButton.setButtonAppearance(button, 0, R.string.invite_button_invited, R.drawable.bg_rounded_white,
                                R.color.grey_5, null);
                    } else if (provider.isPending(recipient.getId())) {
                        state = InviteButtonState.Inviting;
                        DelayedInviteButton.setUndoState(button, provider, recipient);
                    } else {
                        state = InviteButtonState.NotInvited;
                        DelayedInviteButton.setInviteState(button, provider, recipient);
                    }
                    int textRes = DelayedInviteButton.getTextResForState(state);
                    // A zero resource means no text for that state, and the button keeps whatever
                    // the state helper already set.
                    if (textRes != 0) {
                        button.setText(textRes);
                    }
                    break;
                } else {
                    holder.checkMark.setVisibility(View.VISIBLE);
                    holder.inviteButton.setVisibility(View.GONE);
                    break;
                }
            default:
                throw new IndexOutOfBoundsException("Unhandled view type");
        }
        return finalView;
    }
}
