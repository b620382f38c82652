/*
 * Reacts only to the start of a scroll. When the search controller says its search is active, that
 * search is hidden; an inactive search is left alone.
 */
package app;

import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import app.ui.ScrollListener;
import com.dalnera.igtv.viewer.tvguide.IGTVSearchController;

// The long-video guide scrolled on: an open channel search gives way.
public final class ScrollProgressListener implements ScrollListener {
    public final IGTVSearchController controller;

    public ScrollProgressListener(IGTVSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStart(ReboundHorizontalScrollView view) {
        if (this.controller.isSearchActive()) {
            this.controller.searchController.hide();
        }
    }
}
