/*
 * Supplies IGTV values for tray tracking: the view to watch and three fixed analytics event names.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.igtv.ui.HorizontalRefreshableRecyclerViewLayout;

import info.greensoft.igplus.R;

public final class IgtvTrayTrackingProvider implements TrayTrackingProvider {
    @Override
    public final ViewGroup getTrayPagerWrapper(final View view) {
        // Returns the wrapper's inner recyclerView, not the wrapper itself; the view must contain
        // channel_item_pager_wrapper or the call throws.
        return ((HorizontalRefreshableRecyclerViewLayout) view.findViewById(R.id.channel_item_pager_wrapper)).recyclerView;
    }

    @Override
    public final String getImpressionEventName() {
        return "igtv_tray_impression";
    }

    @Override
    public final String getSubImpressionEventName() {
        return "igtv_tray_sub_impression";
    }

    @Override
    public final String getOrganicEventName() {
        return "igtv_tray_organic";
    }
}
