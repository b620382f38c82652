package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// The time stamp in a saved capture's file name.
public final class TimestampFormatter {
    private TimestampFormatter() {
    }

    public static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(time));
    }
}
