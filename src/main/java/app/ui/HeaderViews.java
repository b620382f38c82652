package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

// A live video's header with a guest: the host's and the guest's pictures side by side.
public final class HeaderViews {
    public final View container;
    public final IgImageView hostAvatar;
    public final IgImageView guestAvatar;

    public HeaderViews(View header) {
        this.container = header.findViewById(R.id.reel_cobroadcast_avatars);
        this.hostAvatar = (IgImageView) header.findViewById(R.id.reel_cobroadcast_host_avatar);
        this.guestAvatar = (IgImageView) header.findViewById(R.id.reel_cobroadcast_guest_avatar);
    }
}
