/*
 * Shows the expiring media introduction at most once per session's preferences, either as a dialog
 * or as a tooltip over the send button. maybeShowNux checks and sets the seen flag, then passes
 * the context and both views to listeners that keep a reference to this instance. showSendTooltip
 * builds the popup and shows it over the stub view.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public class MediaRequestState {
    public Popup tooltip;

    public static Popup showSendTooltip(Context context, View view, View stubView, int offsetResId) {
        PopupBuilder popupBuilder = new PopupBuilder(view, context.getString(R.string.direct_expiring_media_nux_send_tooltip), PopupAnchor.INSET, PopupAnchor.CLIP, PopupAnchor.INSET, PopupAnchor.CLIP, Feature.EXPIRING_PHOTOS);
        // The dimension is negated before being passed as the vertical offset to show, so a 12px
        // dimension becomes -12.
        int offset = -context.getResources().getDimensionPixelOffset(offsetResId);
        Popup popup = popupBuilder.build();
        popup.show(stubView, false, 0, offset);
        return popup;
    }

    // Shows the expiring media NUX only once; returns true when it is shown now.
    public final boolean maybeShowNux(Context context, UserSession userSession, View view, View stubView, boolean showDialog) {
        UserPrefs prefs = UserPrefs.getInstance(userSession);
        if (prefs.preferences.getBoolean("seen_expiring_media_message_nux", false)) {
            return false;
        }
        // The flag is written before anything is displayed, so the introduction is not offered
        // again even if the dialog is dismissed or the tooltip never appears.
        prefs.preferences.edit().putBoolean("seen_expiring_media_message_nux", true).apply();
        if (showDialog) {
            new DialogBuilder3(context).setCancelable(true).setCanceledOnTouchOutside(true).setTitleResource(R.string.direct_expiring_media_nux_title).setBodyText(R.string.direct_expiring_media_nux_body).setImage(ColorResolver.getDrawable(context, R.drawable.nux_camera_gradient)).setPrimaryButton(R.string.direct_expiring_media_nux_button, new ExpiringMediaNuxConfirmListener(this, context, view, stubView)).setNegativeButton(R.string.not_now, new ExpiringMediaNuxDismissListener(this)).create().show();
        } else {
            // Without a dialog, the tooltip is deferred until the view tree reports a global
            // layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new SendTooltipLayoutListener(this, context, view, stubView));
        }
        return true;
    }
}
