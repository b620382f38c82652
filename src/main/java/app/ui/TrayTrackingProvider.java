package app.ui;

import android.view.View;
import android.view.ViewGroup;

/** What a tray gives impression tracking: the pager that holds its items, and the names of its events. */
public interface TrayTrackingProvider {
    ViewGroup getTrayPagerWrapper(View view);

    String getImpressionEventName();

    String getSubImpressionEventName();

    String getOrganicEventName();
}
