package app.ui;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

/** The time of day a direct message shows beside it. */
public final class DirectTimeFormatter {
    public static final DateFormat FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);

    private DirectTimeFormatter() {
    }

    // A time the direct API gives in microseconds, as the time of day.
    public static String format(Context context, long timestampMicros) {
        return FORMAT.format(new Date(timestampMicros / 1000));
    }
}
