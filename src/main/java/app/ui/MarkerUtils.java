package app.ui;

import java.util.HashMap;
import java.util.Map;

// Logs how a story preview was shown and the extras its performance marker ends with.
public final class MarkerUtils {
    public static void logPreview(String source, int durationMs, boolean success) {
        Logger.log("StoryPreview", "shown from %s after %d ms, success=%b", source, durationMs, success);
    }

    public static Map<String, String> extras(boolean success) {
        Map<String, String> extras = new HashMap<>();
        extras.put("success", String.valueOf(success));
        return extras;
    }
}
