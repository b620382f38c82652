/*
 * Holds the views of one school user row, looked up once from a row inflated from
 * row_school_directory_user_invite; the invite list adapter keeps an instance in the row's tag and
 * reuses it when recycling.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinner.SpinningGradientBorder;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;
import com.dalnera.user.follow.DelayedInviteButton;

import info.greensoft.igplus.R;

public final class SchoolUserRowHolder {
    public final View checkMark;
    public final TextView fullNameView;
    public final DelayedInviteButton inviteButton;
    public final SpinningGradientBorder spinningBorder;
    public final GradientSpinnerAvatarView thumbnail;
    public final TextView usernameView;

    /**
     * Each lookup assumes the row layout has that id, and the casts assume the matching widget
     * types.
     */
    public SchoolUserRowHolder(View row) {
        thumbnail = (GradientSpinnerAvatarView) row.findViewById(R.id.row_school_user_imageview);
        usernameView = (TextView) row.findViewById(R.id.row_school_user_username);
        fullNameView = (TextView) row.findViewById(R.id.row_school_user_fullname);
        inviteButton = (DelayedInviteButton) row.findViewById(R.id.invite_button);
        checkMark = row.findViewById(R.id.invite_check_mark);
        spinningBorder = (SpinningGradientBorder) row.findViewById(R.id.invite_button_spinning_gradient_border);
    }
}
