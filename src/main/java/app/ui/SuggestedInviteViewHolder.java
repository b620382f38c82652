/*
 * Looks up the avatar, name, invite button and dismiss button of a suggested-invite card once,
 * when the holder is created, so each bind can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.follow.InviteButton;

import info.greensoft.igplus.R;

public final class SuggestedInviteViewHolder extends BaseViewHolder {
    public final CircularImageView avatar;
    public final View dismissButton;
    public final InviteButton inviteButton;
    public final TextView nameView;

    public SuggestedInviteViewHolder(View view) {
        super(view);
        this.avatar = (CircularImageView) view.findViewById(R.id.suggested_invite_card_image);
        this.nameView = (TextView) view.findViewById(R.id.suggested_invite_card_name);
        this.inviteButton = (InviteButton) view.findViewById(R.id.suggested_invite_card_invite_button);
        // The adapter either wires this button or hides it, depending on an experiment flag.
        this.dismissButton = view.findViewById(R.id.dismiss_button);
    }
}
