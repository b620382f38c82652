package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

/** The one-time tip that the carrier's free data covers Direct, shown before the first media opens there. */
public final class NuxGate {
    private NuxGate() {
    }

    private static String shownKey(EntryPoint entryPoint) {
        return "zero_rating_" + entryPoint.getKey() + "_nux_shown";
    }

    public static boolean isEligible(UserSession session) {
        return ZeroRatingChecker.isZeroRated(session, EntryPoint.DIRECT) && !ProfileSettings.get(session).prefs.getBoolean(shownKey(EntryPoint.DIRECT), false);
    }

    /** Shows the tip once; its button hands on to the callback. */
    public static void run(UserSession session, Context context, DialogInterface.OnClickListener callback, EntryPoint entryPoint) {
        ProfileSettings.get(session).prefs.edit().putBoolean(shownKey(entryPoint), true).apply();
        String carrier = CarrierInfoFactory.forSession(session).create().carrierName;
        if (android.text.TextUtils.isEmpty(carrier)) {
            carrier = context.getString(R.string.zero_rating_default_carrier_string);
        }
        new DialogBuilder(context).setTitle(R.string.zero_rating_free_data_banner_title)
                .setMessage(context.getString(R.string.zero_rating_video_setting_banner_tooltip_text, carrier))
                .setPositiveButton(R.string.ok, callback).create().show();
    }
}
