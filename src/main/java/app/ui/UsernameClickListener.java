package app.ui;

import android.view.View;

// A tap on the username of an IGTV page opens the owner's profile.
public final class UsernameClickListener implements View.OnClickListener {
    private final IgtvViewerItemView view;

    public UsernameClickListener(IgtvViewerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        this.view.igtvFragment.openProfile(this.view, this.view.item.getUser());
    }
}
