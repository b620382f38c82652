/*
 * Each listener is built for either an IGTV viewer item or a sponsored overlay, with the other
 * left null. onClick checks the overlay first and passes its current item's owner to openProfile;
 * otherwise it passes the item's user.
 */
package app.ui;

import android.view.View;

// A tap on the username of an IGTV page opens the owner's profile.
public final class UsernameClickListener implements View.OnClickListener {
    private final IgtvViewerItemView view;
    private final IgtvSponsoredOverlay overlay;

    public UsernameClickListener(IgtvViewerItemView view) {
        this.view = view;
        this.overlay = null;
    }

    public UsernameClickListener(IgtvSponsoredOverlay overlay) {
        this.view = null;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View clicked) {
        if (this.overlay != null) {
            this.overlay.fragment.openProfile(this.overlay, this.overlay.currentItem.getOwner());
        } else {
            this.view.igtvFragment.openProfile(this.view, this.view.item.getUser());
        }
    }
}
