package app.ui;

import java.util.HashMap;
import java.util.Map;

// The IGTV viewer's players, one for each item page.
public class IgtvVideoPlayerController {
    public final Map<Object, Object> playersByItem = new HashMap<>();

    public static void resume(IgtvVideoPlayerController controller, Object item, String reason) {
        IgtvVideoPlayer player = (IgtvVideoPlayer) controller.playersByItem.get(item);
        if (player != null) {
            player.start(reason);
        }
    }
}
