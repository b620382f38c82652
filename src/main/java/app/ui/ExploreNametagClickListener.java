/*
 * Opens the nametag screen from the explore action bar. The button's on-screen rectangle is
 * measured first, so the modal can open from that spot. The modal's arguments are built from that
 * rectangle and the profile side tray location, and the launcher gets the signed-in user's id
 * before it is started.
 */
package app.ui;

import android.graphics.RectF;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;

// The explore action bar's nametag button: opens the nametag screen as a transparent modal from the button.
public final class ExploreNametagClickListener implements View.OnClickListener {
    private final ExploreTopicalFragment fragment;

    public ExploreNametagClickListener(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RectF rectF = new RectF();
        // Fills the rectangle with the tapped view's bounds; the modal arguments below are built
        // from it.
        ViewUtils.getViewRect(view, rectF);
        ModalLauncher modalLauncher = new ModalLauncher(TransparentModalActivity.class, "nametag", NametagRectProvider.instance.getFactory().buildModalArgs(rectF, ProfileTrayLocation.PROFILE_SIDE_TRAY, false), this.fragment.getActivity(), this.fragment.userSession.userId);
        // Set before launch() so the launch uses the default presentation.
        modalLauncher.presentationStyle = ModalActivity.DEFAULT_PRESENTATION;
        modalLauncher.launch(this.fragment.getActivity());
    }
}
