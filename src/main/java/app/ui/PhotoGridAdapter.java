/*
 * Renders one row of the photo grid from a CollectionsDataSource slice. On first use it builds the
 * row as a horizontal LinearLayout with one image button per column. Binding sets the row's bottom
 * spacing from the section state, fills one button per item in the slice and clears the rest. The
 * analytics module name decides whether flagged items show their indicator.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;

import info.greensoft.igplus.R;

public final class PhotoGridAdapter extends BaseRowAdapter {
    private ViewModelSource gridConfig;
    private AnalyticsModule moduleSource;

    public PhotoGridAdapter(ViewModelSource gridConfig, AnalyticsModule moduleSource) {
        this.gridConfig = gridConfig;
        this.moduleSource = moduleSource;
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object rowItem, Object sectionState) {
        Context context = parent.getContext();
        if (view == null) {
            int columnCount = gridConfig.columnCount;
            LinearLayout gridLayout = new LinearLayout(context);
            view = gridLayout;
            GridRowHolder holder = new GridRowHolder();
            holder.rowView = gridLayout;
            // The button count is fixed from columnCount when the row is built, and binding loops
            // over this array.
            holder.buttons = new IgMultiImageButton[columnCount];
            for (int i = 0; i < columnCount; i++) {
                // Every button except the last gets an end margin, so spacing falls only between
                // cells: three columns give two gaps.
                boolean showSpacing = i < columnCount - 1;
                IgMultiImageButton button = new IgMultiImageButton(context);
                // A zero width with weight 1 makes the buttons split the row width equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (showSpacing) {
                    MarginUtil.setEndMargin(params, context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
                }
                button.setLayoutParams(params);
                ((IgImageButton) button).B = false;
                holder.buttons[i] = button;
                gridLayout.addView(button);
            }
            gridLayout.setTag(holder);
        }
        GridRowHolder holder = (GridRowHolder) view.getTag();
        CollectionsDataSource rowData = (CollectionsDataSource) rowItem;
        boolean isLastRow = ((SectionState) sectionState).isLastRow;
        AnalyticsModule moduleLabel = moduleSource;
        // the last row gets no bottom spacing
        int bottomMargin = isLastRow ? 0 : holder.rowView.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        View containerView = holder.rowView;
        ViewUtils.setBottomSpacing(containerView, bottomMargin);
        for (int i = 0; i < holder.buttons.length; i++) {
            IgMultiImageButton button = holder.buttons[i];
            // Slots beyond the slice's item count, as in a short row, are cleared so they do not
            // keep a recycled image.
            if (i < rowData.getCount()) {
                PhotoItem item = (PhotoItem) rowData.getItem(i);
                String moduleName = moduleLabel.getModuleName();
                // An item counts as flagged only when it says so and the module is not on the
                // allowlist.
                boolean isFlagged = !ModuleAllowlist.moduleNames.contains(moduleName) && item.isFlagged();
                // These resets undo any color filter, visibility or alpha a recycled button may
                // carry from an earlier bind.
                button.setColorFilter(null);
                button.setVisibility(View.VISIBLE);
                button.setImageAlpha(255);
                button.setShowPressed(false);
                button.setClickable(false);
                button.moduleName = moduleLabel.getModuleName();
                button.setUrl(item.imageUrl);
                button.setContentDescription(item.getLabel());
                button.setPrimaryIndicatorVisible(isFlagged);
                // A flagged item never shows the video icon, even when it has a badge.
                button.setShowVideoIcon(!isFlagged && item.showsBadge());
            } else {
                MediaGridButtons.clearButton(button);
            }
        }
        return view;
    }

    @Override
    public final void getItemViewType(ItemBinder binder, Object rowItem, Object sectionState) {
        CollectionsDataSource rowData = (CollectionsDataSource) rowItem;
        SectionState s = (SectionState) sectionState;
        binder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        // Matches the single type 0 set in getItemViewType.
        return 1;
    }
}
