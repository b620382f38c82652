package app.ui;

import android.content.Context;
import android.text.TextUtils;

import info.greensoft.igplus.R;

// Words the data-usage notice of a video: names the carrier whose plan the video is charged to, when it is known.
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String carrierName, Context context, String fallbackName) {
        String name = TextUtils.isEmpty(carrierName) ? fallbackName : carrierName;
        if (TextUtils.isEmpty(name)) {
            return context.getString(R.string.video_data_usage_notice);
        }
        return context.getString(R.string.video_data_usage_notice_carrier, name);
    }
}
