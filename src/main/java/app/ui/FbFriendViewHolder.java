package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

// The views of a linked-network friend's row.
public final class FbFriendViewHolder {
    public View row;
    public GradientSpinnerAvatarView avatar;
    public TextView fullName;
    public TextView userName;
}
