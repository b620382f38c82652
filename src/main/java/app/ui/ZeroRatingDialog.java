package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import info.greensoft.igplus.R;

/** Warns that the media about to open is not covered by the carrier's free data; continuing hands on to the callback. */
public final class ZeroRatingDialog {
    private ZeroRatingDialog() {
    }

    public static void show(Context context, String title, boolean noticeOnly, DialogInterface.OnClickListener onContinue, EntryPoint entryPoint, CarrierInfo carrierInfo) {
        String carrier = TextUtils.isEmpty(carrierInfo.carrierName) ? context.getString(R.string.zero_rating_default_carrier_string) : carrierInfo.carrierName;
        DialogBuilder builder = new DialogBuilder(context).setTitle(title != null ? title : context.getString(R.string.zero_rating_free_data_banner_title))
                .setMessage(context.getString(R.string.video_data_usage_notice_carrier, carrier));
        // A notice only informs; otherwise the user may go on and use the data plan.
        if (!noticeOnly) {
            builder.setPositiveButton(R.string.continue_button, onContinue);
        }
        builder.setNegativeButton(R.string.cancel, null).create().show();
    }
}
