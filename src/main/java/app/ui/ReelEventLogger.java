package app.ui;

import java.util.HashMap;
import java.util.Map;

// The story viewer's item states by item key (ReelKeys), and the item facts each viewer event carries.
public final class ReelEventLogger {
    public final Map itemsMap = new HashMap();

    public static void sendEvent(ReelEventLogger logger, AnalyticsEventBuilder event, ReelItemState state) {
        if (state != null) {
            event.position = state.position;
        }
    }
}
