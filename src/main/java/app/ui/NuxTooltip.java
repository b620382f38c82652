package app.ui;

import android.content.Context;
import android.view.View;

/** A hint bubble of the story viewer: where it points and what it logs when shown. */
public interface NuxTooltip {
    boolean shouldShow(UserSession session, ReelItem reelItem, ReelGroup reelGroup, ReelViewerHolderBase holder);

    View getAnchorView(ReelViewerHolderBase holder);

    TooltipAdapterFactory createContent(Context context, ReelItem reelItem);

    void onImpression(UserSession session, AnalyticsModule analyticsModule);

    TooltipPosition getPosition();
}
