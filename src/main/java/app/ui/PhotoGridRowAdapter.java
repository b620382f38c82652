/*
 * Gives each row of a place's photo grid one reusable row view. The row view is built with as many
 * buttons as the view model source's column count, and it is bound again on every call. getView
 * casts the item to a MediaRow and the state to a SectionState. It then passes both to
 * PhotoGridRowBinder.bind, along with the listener, loader, action handler, tracker, analytics and
 * session that every row shares.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Shows the grid rows of a place's feed: one button per column, bound to the row's posts.
public final class PhotoGridRowAdapter extends RowAdapter {
    public final Context context;
    public final GridCellListener gridCellListener;
    public final CellImageLoader cellImageLoader;
    public final ActionHandler actionHandler;
    public final CellTracker cellTracker;
    public final ViewModelSource viewModelSource;
    public final AnalyticsModule analyticsModule;
    public final UserSession userSession;

    public PhotoGridRowAdapter(Context context, GridCellListener gridCellListener, CellImageLoader cellImageLoader, ActionHandler actionHandler,
                               CellTracker cellTracker, ViewModelSource viewModelSource, AnalyticsModule analyticsModule, UserSession userSession) {
        this.context = context;
        this.gridCellListener = gridCellListener;
        this.cellImageLoader = cellImageLoader;
        this.actionHandler = actionHandler;
        this.cellTracker = cellTracker;
        this.viewModelSource = viewModelSource;
        this.analyticsModule = analyticsModule;
        this.userSession = userSession;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object item, Object state) {
        // Only a null view gets a new row. A recycled view is reused as is, and its tag must hold
        // the PhotoGridHolder that the bind call below casts it to.
        if (view == null) {
            view = PhotoGridRowBinder.createView(this.context, this.viewModelSource.columnCount);
        }
        // The casts assume the list feeds this adapter only MediaRow items with SectionState
        // states; anything else throws ClassCastException here.
        MediaRow row = (MediaRow) item;
        SectionState sectionState = (SectionState) state;
        PhotoGridRowBinder.bind((PhotoGridHolder) view.getTag(), row, sectionState.isFirst, sectionState.rowIndex, this.gridCellListener,
                this.cellImageLoader, this.actionHandler, this.cellTracker, this.analyticsModule, this.userSession);
        return view;
    }

    @Override
    public void bindRow(RowViewHolder holder, Object item, Object state) {
        // Every row reports view type 0, the only type that getViewTypeCount allows.
        holder.setViewType(0);
    }
}
