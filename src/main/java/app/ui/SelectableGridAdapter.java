/*
 * Binds one row of the saved media grid: a horizontal LinearLayout of columnCount image buttons,
 * each paired with a checkbox. The model is a CollectionsDataSource of FeedGridItem cells, and the
 * state is a SectionState giving the row index and whether it is first. Checked state comes from
 * the CarouselState that the image loader returns for each media. Clicks and long presses go to
 * the GridListener with the row index and column.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;

import info.greensoft.igplus.R;

public final class SelectableGridAdapter
    extends BaseRowAdapter
{
    public final Context context;
    public final GridListener listener;
    /**
     * When false, checkboxes stay hidden and the buttons' checked and dimmed flags are left as
     * they were.
     */
    public final boolean selectable;
    public final CellImageLoader imageFetcher;
    public final ActionHandler selectionHost;
    public final User currentUser;
    /**
     * columnCount is read only when a row is inflated, so a recycled row keeps the column count it
     * was built with.
     */
    public final ViewModelSource columnInfo;
    public final AnalyticsModule analytics;

    public SelectableGridAdapter(Context context, GridListener listener,
            boolean selectable, CellImageLoader imageFetcher,
            ActionHandler selectionHost, User currentUser,
            ViewModelSource columnInfo, AnalyticsModule analytics)
    {
        this.context = context;
        this.listener = listener;
        this.selectable = selectable;
        this.imageFetcher = imageFetcher;
        this.selectionHost = selectionHost;
        this.currentUser = currentUser;
        this.columnInfo = columnInfo;
        this.analytics = analytics;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            Object model, Object state)
    {
        View rowView = convertView;
        // Built once per new row, with one inflated cell per column and right spacing on every
        // cell but the last. For example, with 3 columns, cells 0 and 1 get photo_grid_spacing on
        // the right and cell 2 gets none.
        if (convertView == null)
        {
            Context context = this.context;
            int columnCount = columnInfo.columnCount;
            LinearLayout layout = new LinearLayout(context);
            rowView = layout;
            GridRowHolder row = new GridRowHolder(layout, columnCount);
            for (int itemCount = 0; itemCount < columnCount; ++itemCount)
            {
                ViewGroup wrapper = (ViewGroup) LayoutInflater.from(context).inflate(
                        R.layout.selectable_grid_item, layout, false);
                row.buttons[itemCount] = (IgMultiImageButton) wrapper
                        .findViewById(R.id.image_button);
                row.checkBoxes[itemCount] = (CheckBox) wrapper
                        .findViewById(R.id.media_toggle);
                if (itemCount < columnCount - 1)
                {
                    LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) wrapper.getLayoutParams();
                    lp.rightMargin = context.getResources()
                            .getDimensionPixelSize(
                                    R.dimen.photo_grid_spacing);
                }
                layout.addView(wrapper);
            }
            layout.setTag(row);
        }
        CollectionsDataSource dataSource = (CollectionsDataSource) model;
        SectionState collectionState = (SectionState) state;
        GridRowHolder row = (GridRowHolder) rowView.getTag();
        boolean isFirstRow = collectionState.isFirst;
        int sectionIndex = collectionState.rowIndex;
        GridListener listener = this.listener;
        CellImageLoader imageFetcher = this.imageFetcher;
        ActionHandler selectionHost = this.selectionHost;
        boolean selectable = this.selectable;
        User currentUser = this.currentUser;
        AnalyticsModule analytics = this.analytics;
        // The first row gets no top spacing; every later row gets one grid spacing on top.
        ViewUtils.setTopMargin(row.container, isFirstRow ? 0 : row.container.getResources()
                .getDimensionPixelSize(
                        R.dimen.photo_grid_spacing));
        int column = 0;
        while (column < row.buttons.length)
        {
            IgImageButton button = row.buttons[column];
            // Columns beyond the row's cell count are cleared and their checkboxes hidden. For
            // example, 2 cells in a 3-column row clear column 2.
            if (column >= dataSource.size())
            {
                MediaGridButtons.clearButton(button);
                row.checkBoxes[column].setVisibility(View.GONE);
            }
            else
            {
                FeedGridItem itemModel = (FeedGridItem) dataSource.get(column);
                FeedItem media = itemModel.media;
                // The checkbox and the button's checked flag both follow hasOverlay, and dimmed is
                // reset on each bind.
                if (selectable)
                {
                    CarouselState carouselState = imageFetcher.getMediaState(media);
                    row.checkBoxes[column].setVisibility(View.VISIBLE);
                    row.checkBoxes[column].setChecked(carouselState.hasOverlay);
                    button.checked = carouselState.hasOverlay;
                    button.dimmed = false;
                }
                else
                {
                    // GONE, so the checkbox takes no space when selection is off.
                    row.checkBoxes[column].setVisibility(View.GONE);
                }
                // Listeners are created per bind and carry the row index and column.
                SelectClickListener clickListener = new SelectClickListener(
                        listener, itemModel, sectionIndex, column);
                LongPressListener longPressListener = new LongPressListener(
                        listener, media, sectionIndex, column);
                // Hidden media from another user goes to a separate binder that gets no long-press
                // listener. Media by the current user, or media that is not hidden, uses the
                // regular binder.
                if (!media.getUser().equals(currentUser)
                        && media.isHidden())
                {
                    HiddenGridItemBinder.bindGridItem(button, media,
                            clickListener, sectionIndex, column, true);
                }
                else
                {
                    MediaGridButtons.bindMediaButton(button, media,
                            selectionHost, null,
                            clickListener, longPressListener,
                            sectionIndex, column, 0, analytics);
                }
            }
            ++column;
        }
        return rowView;
    }

    @Override
    public final void addViewTypes(ViewTypeBuilder builder, Object model, Object state)
    {
        builder.addViewType(0);
    }
}
