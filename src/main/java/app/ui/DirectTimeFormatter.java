package app.ui;

import java.text.DateFormat;

/** The time of day a direct message shows beside it. */
public final class DirectTimeFormatter {
    public static final DateFormat FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);

    private DirectTimeFormatter() {
    }
}
