package app.ui;

import android.widget.TextView;

import com.dalnera.user.follow.InviteButton;

// The views of an address book contact's row.
public final class ContactRowHolder {
    public TextView titleView;
    public TextView infoView;
    public InviteButton inviteButton;
}
