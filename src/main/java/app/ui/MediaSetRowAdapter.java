/*
 * Builds and binds rows of a selectable media grid, one AssetList per row. A row view is created
 * once with a fixed number of cells, each an image button plus a checkbox, and its holder is kept
 * in the view's tag so later binds reuse it. Each bind reads the current selection from
 * SelectionSource, ticks checkboxes for selected media, dims buttons by selection and mode, and
 * clears cells past the row's item count. Taps go to a MediaSelectionListener that wraps the
 * ShoppingFeedSource and the tapped media.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

import java.util.Set;

public final class MediaSetRowAdapter extends RowAdapter {
    private final Context context;
    private final int columnCount;
    private final boolean multiSelect;
    private final AnalyticsModule itemClickHandler;
    private final SelectionSource selectionSource;
    private final ShoppingFeedSource selectionListener;

    public MediaSetRowAdapter(Context context, SelectionSource selectionSource, boolean multiSelect, ShoppingFeedSource shoppingFeedSource, int columnCount, AnalyticsModule analyticsModule) {
        this.context = context;
        this.selectionSource = selectionSource;
        this.multiSelect = multiSelect;
        this.selectionListener = shoppingFeedSource;
        this.columnCount = columnCount;
        this.itemClickHandler = analyticsModule;
    }

    @Override
    public final View getRowView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        // A null view means a new row is built here; a non-null view must come from this adapter,
        // since its tag is cast to MediaSetRowHolder.
        if (view == null) {
            Context context = this.context;
            int columnCount = this.columnCount;
            LinearLayout linearLayout = new LinearLayout(context);
            view = linearLayout;
            MediaSetRowHolder mediaSetRowHolder = new MediaSetRowHolder(columnCount);
            mediaSetRowHolder.rowView = view;
            linearLayout.setId(R.id.media_set_row_content_identifier);
            for (int column = 0; column < columnCount; column++) {
                ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.selectable_grid_item, linearLayout, false);
                mediaSetRowHolder.buttons[column] = (IgImageButton) viewGroup2.findViewById(R.id.image_button);
                mediaSetRowHolder.checkBoxes[column] = (CheckBox) viewGroup2.findViewById(R.id.media_toggle);
                // Spacing between columns, none after the last one
                if (column < columnCount - 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup2.getLayoutParams();
                    layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
                }
                linearLayout.addView(viewGroup2);
            }
            // The holder in the tag lets later calls reach the cells without looking them up
            // again.
            linearLayout.setTag(mediaSetRowHolder);
        }
        CollectionState collectionState = (CollectionState) state;
        MediaSetRowHolder mediaSetRowHolder2 = (MediaSetRowHolder) view.getTag();
        AssetList assetList = (AssetList) item;
        // The selection is read fresh on every bind, so a rebind reflects the latest choices.
        Set selectedIds = this.selectionSource.getSelectedIds();
        boolean noRowSpacing = collectionState.noRowSpacing;
        boolean multiSelect = this.multiSelect;
        ShoppingFeedSource shoppingFeedSource = this.selectionListener;
        int row = collectionState.D;
        AnalyticsModule analyticsModule = this.itemClickHandler;
        // CollectionState.noRowSpacing removes spacing between rows.
        ViewUtils.setRowSpacing(mediaSetRowHolder2.rowView, noRowSpacing ? 0 : mediaSetRowHolder2.rowView.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        int length = mediaSetRowHolder2.buttons.length;
        int column = 0;
        while (column < length) {
            IgImageButton igImageButton = mediaSetRowHolder2.buttons[column];
            // Cells past the end of a short row are cleared; e.g. three columns and two items
            // leave column 2 empty.
            if (column >= assetList.count()) {
                MediaGridButtons.clearButton(igImageButton);
                // INVISIBLE keeps the checkbox's space so the cell layout stays the same.
                mediaSetRowHolder2.checkBoxes[column].setVisibility(View.INVISIBLE);
            } else {
                Media media = (Media) assetList.get(column);
                CheckBox checkBox = mediaSetRowHolder2.checkBoxes[column];
                MediaGridButtons.bindMediaButton(igImageButton, media, null, null, new MediaSelectionListener(shoppingFeedSource, media), null, row, column, 0, analyticsModule);
                igImageButton.pressHighlightEnabled = false;
                boolean contains = selectedIds.contains(media.getId());
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(contains);
                // Selection and mode combine by XOR: in multi-select mode a checked item drops to
                // 128 and an unchecked one stays at 255; with multi-select off it is the other way
                // round.
                igImageButton.setImageAlpha((contains ^ multiSelect) ? 255 : 128);
            }
            column++;
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // Every row uses the same layout, so one view type is enough.
        return 1;
    }

    @Override
    public final void bindRow(RowViewHolder rowViewHolder, Object item, Object state) {
        AssetList assetList = (AssetList) item;
        CollectionState collectionState = (CollectionState) state;
        // Resets the holder's offset to 0; cell content is bound in getRowView.
        rowViewHolder.setOffset(0);
    }
}
