package app.ui;

import java.util.List;
import java.util.Set;

// Told when the reel viewer has closed back into the home tray: the tray redraws, and goes back to its start when reels came in meanwhile.
public final class TrayDismissCallback implements ViewerDismissCallback {
    private final ReelTrayController controller;
    private final Set reelIdsBeforeFetch;

    public TrayDismissCallback(ReelTrayController controller, Set reelIdsBeforeFetch) {
        this.controller = controller;
        this.reelIdsBeforeFetch = reelIdsBeforeFetch;
    }

    @Override
    public void onViewerDismissed() {
        ReelTrayController.refreshTray(this.controller, false);
        if (this.reelIdsBeforeFetch == null || this.controller.recyclerView == null) {
            return;
        }
        List<ReelModel> reels = ApiClient.instance.getReelStore(this.controller.userSession).getTrayReels(false);
        for (ReelModel reel : reels) {
            if (!this.reelIdsBeforeFetch.contains(reel.getId())) {
                this.controller.recyclerView.scrollToPosition(0);
                return;
            }
        }
    }
}
