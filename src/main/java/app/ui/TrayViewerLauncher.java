package app.ui;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Opens the reel viewer from a tray at one reel, with the tray's reels to move through; a playing viewer is stopped first.
public final class TrayViewerLauncher {
    public static void openFromTray(RecyclerView recyclerView, String reelId, ReelTrayListener listener, DirectConstants source,
        String clickLocation, ReelViewerController playing) {
        if (playing != null) {
            playing.stop(ReelLoadReason.LOAD_OTHER_REEL);
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> reelIds = new ArrayList<>();
        ReelModel reel = null;
        int position = -1;
        if (adapter instanceof ReelTrayAdapter) {
            ReelTrayAdapter trayAdapter = (ReelTrayAdapter) adapter;
            for (HighlightWrapper item : trayAdapter.items) {
                reelIds.add(item.reelId);
            }
            reel = trayAdapter.getReel(reelId);
            position = reel == null ? -1 : trayAdapter.getPosition(reel);
        }
        listener.openReel(reel, position, reelIds, clickLocation, recyclerView, source);
    }
}
