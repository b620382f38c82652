/*
 * Shows suggested friends to invite as cards in a recycler view. Each card binds the friend's
 * photo, bold name and invite button, and wires a dismiss button only when an experiment flag
 * allows it. Items come from the suggestions field, which must be set before the list asks for its
 * count. removeItem drops a friend and either animates the removal or, once the list is empty,
 * posts a refresh event. Attaching a card logs an impression once per friend id through a set
 * shared on the controller.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.model.fbfriend.FbFriend;

import info.greensoft.igplus.R;

import java.util.HashSet;

public final class SuggestedInvitesAdapter extends RecyclerAdapter {
    public final Runnable emptyCallback;
    public final Context context;
    public final SuggestionController controller;
    public SuggestionUnit suggestions;
    public UserSession tracker;

    public SuggestedInvitesAdapter(Context context, SuggestionController controller, int n, Runnable emptyCallback, UserSession userSession) {
        this.context = context;
        this.controller = controller;
        this.emptyCallback = emptyCallback;
        tracker = userSession;
    }

    @Override
    public final int getItemCount() {
        return suggestions.friends.size();
    }

    /**
     * Removal happens before the count check, so removing the last friend sees zero. In that case
     * no removal notification is sent and a refresh event goes on the bus instead. friendPosition
     * must be a valid index into friends.
     */
    public static void removeItem(SuggestedInvitesAdapter adapter, int friendPosition) {
        adapter.suggestions.friends.remove(friendPosition);
        if (adapter.getItemCount() == 0) {
            EventBus.instructionBus.post(new RefreshEvent());
            return;
        }
        adapter.notifyItemRemoved(friendPosition);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int n) {
        SuggestedInviteViewHolder suggestedInviteViewHolder = (SuggestedInviteViewHolder) baseViewHolder;
        FbFriend fbFriend = (FbFriend) this.suggestions.friends.get(n);
        suggestedInviteViewHolder.avatar.setUrl(fbFriend.profilePicUrl);
        suggestedInviteViewHolder.nameView.setText(fbFriend.fullName);
        suggestedInviteViewHolder.nameView.getPaint().setFakeBoldText(true);
        suggestedInviteViewHolder.inviteButton.setVisibility(View.VISIBLE);
        suggestedInviteViewHolder.inviteButton.bind(fbFriend, new SuggestedInviteButtonListener(this, suggestedInviteViewHolder, fbFriend));
        // The flag is read on every bind; when it is off the dismiss button is hidden rather than
        // wired.
        if (ComposerExperiments.inviteCardDismissEnabled.get().booleanValue()) {
            suggestedInviteViewHolder.dismissButton.setOnClickListener(new SuggestedInviteDismissListener(this, suggestedInviteViewHolder, fbFriend));
            return;
        }
        suggestedInviteViewHolder.dismissButton.setVisibility(View.GONE);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return new SuggestedInviteViewHolder(LayoutInflater.from(this.context).inflate(R.layout.suggested_invite_card, viewGroup, false));
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        SuggestedInviteViewHolder suggestedInviteViewHolder = (SuggestedInviteViewHolder) baseViewHolder;
        super.onViewAttachedToWindow(suggestedInviteViewHolder);
        int n = suggestedInviteViewHolder.getPosition();
        SuggestionController controller = this.controller;
        FbFriend fbFriend = (FbFriend) this.suggestions.friends.get(n);
        // The set is created on the first attach and kept on the controller, so seen ids outlast
        // individual binds.
        if (controller.impressionIds == null) {
            controller.impressionIds = new HashSet<>();
        }
        // log each friend's impression only once
        if (controller.impressionIds.add(fbFriend.getId())) {
            SuggestionController.logFriendEvent(controller, InviteLogEvent.IMPRESSION, n, fbFriend);
        }
    }
}
