/*
 * Builds the rows of the friend invite list, using one layout type for all rows. getView inflates
 * a row once and keeps its views in a holder on the view's tag. Each bind fills in the avatar and
 * name and logs list and per-friend view events once. It then picks the invite control by
 * experiment flags: a checkbox for batch selection, a delayed invite button with undo, or a plain
 * invite button. The fragment's selection, seen ids and logger are the shared state it reads and
 * updates.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.fbfriend.FbFriend;
import com.dalnera.ui.widget.gradientspinner.SpinningGradientBorder;
import com.dalnera.user.follow.DelayedInviteButton;
import com.dalnera.user.follow.InviteButton;

import info.greensoft.igplus.R;

public final class FriendRowAdapter extends BaseRowAdapter {
    private final Context context;
    private final InviteListFragment inviteState;
    private UserSession session;

    public FriendRowAdapter(Context context2, InviteListFragment inviteListFragment, UserSession userSession) {
        this.context = context2;
        this.inviteState = inviteListFragment;
        this.session = userSession;
    }

    @Override
    public final int getViewTypeCount() {
        // One type, matching the fixed 0 set in bindData.
        return 1;
    }

    @Override
    public final void bindData(ItemBinder itemBinder, Object data, Object state) {
        FbFriend fbFriend = (FbFriend) data;
        Void voidR = (Void) state;
        // Every row gets view type 0; neither the friend nor the state is consulted.
        itemBinder.setViewType(0);
    }

    @Override
    public final View getView(int position, View layout, ViewGroup parent, Object data, Object state) {
        // Only a fresh row is inflated and has its child views looked up; a recycled row reuses
        // the holder stored on its tag.
        if (layout == null) {
            ViewGroup inflate = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.row_facebook_contact, parent, false);
            layout = inflate;
            FriendRowHolder friendRowHolder = new FriendRowHolder();
            ViewGroup container = (ViewGroup) inflate.findViewById(R.id.row_facebookcontact_container);
            friendRowHolder.avatar = (CircularImageView) inflate.findViewById(R.id.row_facebookcontact_imageview);
            friendRowHolder.titleView = (TextView) inflate.findViewById(R.id.row_facebookcontact_title);
            friendRowHolder.xHideButton = (ImageView) inflate.findViewById(R.id.row_invite_x_hide_button);
            friendRowHolder.hideButton = inflate.findViewById(R.id.row_invite_hide_button);
            friendRowHolder.checkBox = (CheckBox) inflate.findViewById(R.id.row_invite_checkbox);
            inflate.getContext();
            friendRowHolder.spinningBorder = (SpinningGradientBorder) inflate.findViewById(R.id.one_tap_invite_button_spinning_gradient_border);
            // Both invite button stubs sit inside the spinning border and stay uninflated until a
            // bind needs one.
            friendRowHolder.mediumInviteStub = (ViewStub) friendRowHolder.spinningBorder.findViewById(R.id.invite_list_medium_invite_button_stub);
            friendRowHolder.delayedInviteStub = (ViewStub) friendRowHolder.spinningBorder.findViewById(R.id.invite_list_medium_delayed_invite_button_stub);
            inflate.setTag(friendRowHolder);
        }
        FriendRowHolder friendRowHolder = (FriendRowHolder) layout.getTag();
        FbFriend fbFriend = (FbFriend) data;
        InviteListFragment inviteListFragment = this.inviteState;
        UserSession userSession = this.session;
        friendRowHolder.avatar.setUrl(fbFriend.profilePicUrl);
        friendRowHolder.titleView.setText(fbFriend.fullName);
        // The list viewed event is logged once per fragment, when the first row is bound.
        if (!inviteListFragment.friendListViewed) {
            InviteLogger.createEvent(inviteListFragment.inviteLogger, "friend_list_viewed").log();
            inviteListFragment.friendListViewed = true;
        }
        // Adding to the set returns false for an id already seen, so scrolling back over a friend
        // logs invite viewed only once.
        if (inviteListFragment.seenIds.add(fbFriend.getId())) {
            InviteLogger.createEvent(inviteListFragment.inviteLogger, "invite_viewed", inviteListFragment.stateStore.getState(fbFriend.getId()), fbFriend.getId()).log();
        }
        // In batch mode, an invited friend gets a disabled invite button instead of a checkbox.
        // Any other friend gets a checkbox whose tick is taken from the current selection, so a
        // recycled row never shows another friend's tick. This branch never makes the hide buttons
        // visible.
        if (ComposerExperiments.inviteButtonExperiment.get(userSession).booleanValue()) {
            if (fbFriend.isInvited()) {
                // Inflated on first need, and reused by later binds of the same row.
                if (friendRowHolder.inviteButton == null) {
                    friendRowHolder.inviteButton = (InviteButton) friendRowHolder.mediumInviteStub.inflate();
                }
                friendRowHolder.checkBox.setVisibility(View.GONE);
                friendRowHolder.spinningBorder.setVisibility(View.VISIBLE);
                friendRowHolder.inviteButton.setVisibility(View.VISIBLE);
                friendRowHolder.inviteButton.setEnabled(false);
            } else {
                friendRowHolder.checkBox.setVisibility(View.VISIBLE);
                friendRowHolder.checkBox.setChecked(inviteListFragment.selectedIds.contains(fbFriend.getId()));
                friendRowHolder.checkBox.setOnClickListener(new FriendCheckListener(friendRowHolder, inviteListFragment, fbFriend));
                friendRowHolder.spinningBorder.setVisibility(View.GONE);
            }
        } else {
            if (ComposerExperiments.delayedInviteExperiment.get(userSession).booleanValue()) {
                if (friendRowHolder.delayedInviteButton == null) {
                    friendRowHolder.delayedInviteButton = (DelayedInviteButton) friendRowHolder.delayedInviteStub.inflate();
                }
                friendRowHolder.delayedInviteButton.setVisibility(View.VISIBLE);
                DelayedInviteButton delayedInviteButton = friendRowHolder.delayedInviteButton;
                SpinningGradientBorder spinningBorder = friendRowHolder.spinningBorder;
                delayedInviteButton.setEnabled(!fbFriend.isInvited());
                delayedInviteButton.refreshDrawableState();
                delayedInviteButton.spinningBorder = spinningBorder;
                boolean invited = fbFriend.isInvited();
                delayedInviteButton.setEnabled(!invited);
                InviteButtonState buttonState;
                // Three states are checked in order: already invited wins over an invite in
                // progress, which wins over not invited.
                if (invited) {
                    buttonState = InviteButtonState.Invited;
                    DelayedInviteButton.applyStyle(delayedInviteButton, 0, R.string.invite_button_invited, R.drawable.bg_rounded_white, R.color.grey_5, null);
                } else if (inviteListFragment.isInviting(fbFriend.getId())) {
                    buttonState = InviteButtonState.Inviting;
                    DelayedInviteButton.setUndoState(delayedInviteButton, inviteListFragment, fbFriend);
                } else {
                    buttonState = InviteButtonState.NotInvited;
                    DelayedInviteButton.setInviteState(delayedInviteButton, inviteListFragment, fbFriend);
                }
                // 0 means the state has no label of its own
                int textRes = DelayedInviteButton.getTextRes(buttonState);
                if (textRes != 0) {
                    delayedInviteButton.setText(textRes);
                }
            } else {
                // The plain invite button is inflated from the same stub as in batch mode and
                // bound to this friend and fragment.
                if (friendRowHolder.inviteButton == null) {
                    friendRowHolder.inviteButton = (InviteButton) friendRowHolder.mediumInviteStub.inflate();
                }
                friendRowHolder.inviteButton.setVisibility(View.VISIBLE);
                friendRowHolder.inviteButton.bind(fbFriend, inviteListFragment);
            }
            // With the hide experiment on, the x button carries the hide action; otherwise the
            // plain hide button does. Each bind sets a new listener for the current friend, since
            // rows are recycled.
            if (ComposerExperiments.hideXExperiment.get(userSession).booleanValue()) {
                friendRowHolder.xHideButton.setVisibility(View.VISIBLE);
                friendRowHolder.xHideButton.setOnClickListener(new HideInviteClickListener(inviteListFragment, fbFriend));
            } else {
                friendRowHolder.hideButton.setVisibility(View.VISIBLE);
                friendRowHolder.hideButton.setOnClickListener(new HideInviteClickListener(inviteListFragment, fbFriend));
            }
        }
        return layout;
    }
}
