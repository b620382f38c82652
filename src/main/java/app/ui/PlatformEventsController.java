package app.ui;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Carries the camera's platform events (reset, play) to the running effect (a stand-in for the effect engine): they queue in order.
public final class PlatformEventsController {
    public final List<String> pendingEvents = new ArrayList<>();

    public static void sendEvent(PlatformEventsController controller, JSONObject event) {
        synchronized (controller.pendingEvents) {
            controller.pendingEvents.add(event.toString());
        }
    }
}
