package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

/** The first-use hint of sending expiring media from the camera: shown once per account, as a dialog or a tooltip. */
public class ExpiringMediaNux {
    public Popup tooltip;

    /** The send tip over the camera button; the offset lifts it that many pixels above its anchor. */
    public static Popup showSendTooltip(Context context, View anchorView, View targetView, int offsetResId) {
        Popup popup = new Popup(context, context.getString(R.string.direct_expiring_media_nux_send_tooltip));
        popup.show(targetView, false, 0, -context.getResources().getDimensionPixelOffset(offsetResId));
        return popup;
    }

    /** True when the hint shows now; the seen flag is kept before it shows, so it never repeats. */
    public boolean maybeShow(Context context, UserSession session, View view, View targetView, boolean showDialog) {
        ProfileSettings settings = ProfileSettings.getInstance(session);
        if (settings.prefs.getBoolean("seen_expiring_media_message_nux", false)) {
            return false;
        }
        settings.prefs.edit().putBoolean("seen_expiring_media_message_nux", true).apply();
        if (showDialog) {
            new AlertDialog.Builder(context).setTitle(R.string.direct_expiring_media_nux_title)
                    .setMessage(R.string.direct_expiring_media_nux_body)
                    .setPositiveButton(R.string.direct_expiring_media_nux_button, new TooltipDialogClickListener(this, context, view, targetView))
                    .setNegativeButton(R.string.not_now, null).show();
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ExpiringMediaTooltipLayoutListener(this, context, view, targetView));
        }
        return true;
    }
}
