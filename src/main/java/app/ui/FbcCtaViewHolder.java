package app.ui;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.user.follow.InviteButton;

// The views of the linked-network call-to-action row of the people tag search: its logo and connect button.
public final class FbcCtaViewHolder {
    public IgImageView image;
    public InviteButton connectButton;
}
