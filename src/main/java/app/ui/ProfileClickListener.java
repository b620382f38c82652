package app.ui;

import android.view.View;

/** A tap on a name or avatar that opens the profile behind it, as the owning screen decides. */
public class ProfileClickListener implements View.OnClickListener {
    public final Object owner;

    public ProfileClickListener(Object owner) {
        this.owner = owner;
    }

    public void onProfileClick(Media media) {
        if (media != null && media.getUser() != null && this.owner instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) this.owner;
            Object session = fragment.getArguments() == null ? null : fragment.getArguments().get("user_session");
            if (session instanceof UserSession && fragment.getContext() != null) {
                PermissionChecker.openProfile(fragment.getContext(), (UserSession) session, media.getUser(), "profile_click", null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (this.owner instanceof View.OnClickListener) {
            ((View.OnClickListener) this.owner).onClick(view);
        }
    }
}
