package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

// Binds one cell of a place or hashtag photo grid: the post's thumbnail, and its taps and touches going to the grid's cell listener.
public final class PhotoGridCellBinder {
    public static void bindCell(IgImageButton button, final FeedItem item, int positionOffset, final int column, final GridCellListener gridCellListener,
                                CellImageLoader cellImageLoader, ActionHandler actionHandler, CellTracker cellTracker, AnalyticsModule analyticsModule,
                                UserSession userSession) {
        final int row = positionOffset;
        CarouselState state = cellImageLoader.getMediaState(item);
        int carouselIndex = state != null && state.currentIndex > 0 ? state.currentIndex : 0;
        View.OnClickListener clickListener = view -> gridCellListener.onItemClickAny(item, row, column);
        View.OnTouchListener touchListener = (View view, MotionEvent event) -> gridCellListener.onItemTouch(view, event, item, row, column);
        MediaGridButtons.bindMediaButton(button, item.getMedia(), actionHandler, cellTracker, clickListener, touchListener, row, column, carouselIndex, analyticsModule);
    }
}
