/*
 * Opens the nametag modal when the user taps the nametag card, starting from a glyph-sized
 * rectangle centered on the tapped view. It reads the view's rectangle, keeps only its center and
 * resizes it to the glyph drawable's intrinsic size. It then logs the tap, builds modal arguments
 * from that rectangle and launches a transparent modal activity for the current session's user.
 * The begin token taken at the start is passed to the matching end call at the close.
 */
package app.ui;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;

import info.greensoft.igplus.R;

public final class NametagClickListener implements View.OnClickListener {
    public final ProfileNavigator navigator;

    public NametagClickListener(ProfileNavigator profileNavigator) {
        this.navigator = profileNavigator;
    }

    @Override
    public final void onClick(View view) {
        int beginEvent = PerfTracer.begin(this, -765535676);
        ProfileNavigator profileNavigator = this.navigator;
        RectF rectF = new RectF();
        ViewUtils.getViewRect(view, rectF);
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        // Only the drawable's intrinsic size matters here. With a center of (200, 300) and a 48 by
        // 48 glyph, the rect becomes left 176, top 276, right 224, bottom 324.
        Drawable drawable = ColorResolver.getDrawable(view.getContext(), R.drawable.nametag_card_glyph);
        // Shrink the rect to the glyph's size around the card's center.
        rectF.left = centerX - (((float) drawable.getIntrinsicWidth()) / 2.0f);
        rectF.top = centerY - (((float) drawable.getIntrinsicHeight()) / 2.0f);
        rectF.right = centerX + (((float) drawable.getIntrinsicWidth()) / 2.0f);
        rectF.bottom = centerY + (((float) drawable.getIntrinsicHeight()) / 2.0f);
        NametagLogger.log(profileNavigator, "tap_nametag", TapSource.SELF, profileNavigator.config.session, "side_tray");
        ModalLauncher modalLauncher = new ModalLauncher(TransparentModalActivity.class, "nametag", NametagRectProvider.instance.getFactory().buildModalArgs(rectF, ProfileTrayLocation.PROFILE_SIDE_TRAY, false), profileNavigator.getActivity(), profileNavigator.config.session.userId);
        // The presentation style must be set on the launcher before launch is called below.
        modalLauncher.presentationStyle = ModalActivity.DEFAULT_PRESENTATION;
        modalLauncher.launch(profileNavigator.getActivity());
        PerfTracer.end(this, -1301562274, beginEvent);
    }
}
