package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.SpinningGradientBorder;
import com.dalnera.user.follow.DelayedInviteButton;
import com.dalnera.user.follow.InviteButton;

// The views of a friend's row in the invite list; the invite buttons are inflated from their stubs when first shown.
public final class FriendRowHolder {
    public CircularImageView avatar;
    public TextView titleView;
    public ImageView xHideButton;
    public View hideButton;
    public CheckBox checkBox;
    public SpinningGradientBorder spinningBorder;
    public ViewStub mediumInviteStub;
    public ViewStub delayedInviteStub;
    public InviteButton inviteButton;
    public DelayedInviteButton delayedInviteButton;
}
