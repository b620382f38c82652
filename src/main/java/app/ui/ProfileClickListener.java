/*
 * Wraps an owner of any type. onClick forwards a tap to the owner when the owner is itself a
 * View.OnClickListener. onProfileClick opens the post author's profile in a ModalActivity, but
 * only when the owner is a fragment attached to a context.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalnera.modal.ModalActivity;

/** A tap on a name or avatar: opens the profile of a post's owner, or hands a plain tap to the owning screen. */
public class ProfileClickListener implements ClickListener {
    public final Object owner;

    public ProfileClickListener(Object owner) {
        this.owner = owner;
    }

    public void onProfileClick(Media media) {
        // Returns quietly for a null media, a media with no user, or an owner that is not a
        // fragment.
        if (media == null || media.getUser() == null || !(this.owner instanceof Fragment)) {
            return;
        }
        Fragment fragment = (Fragment) this.owner;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Bundle ownerArguments = fragment.getArguments();
        // The viewer id is copied from the owner's arguments. When it is missing it stays null and
        // is passed on as null, both in the new arguments and to the launcher.
        String viewerId = ownerArguments == null ? null : ownerArguments.getString("IgSessionManager.USER_ID");
        Bundle arguments = new Bundle();
        arguments.putString("UserDetailFragment.EXTRA_USER_ID", media.getUser().getId());
        arguments.putString("IgSessionManager.USER_ID", viewerId);
        new ModalLauncher(ModalActivity.class, "profile", arguments, context, viewerId).launch(context);
    }

    @Override
    public void onClick(View view) {
        if (this.owner instanceof View.OnClickListener) {
            ((View.OnClickListener) this.owner).onClick(view);
        }
    }
}
