/*
 * Draws a header row of tabs, one per SortOption in the model, and marks the tab whose mode equals
 * the SortMode passed as state as selected. getRowView reuses the tab views already in the
 * container, inflates any extra ones and removes the surplus, so the child count ends equal to the
 * option count. Each tab's click goes to a TabClickListener that holds this adapter and that tab's
 * option.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.List;

public final class TabHeaderAdapter extends RowAdapter {
    public final Context context;
    public final TabSelectionListener listener;

    public TabHeaderAdapter(Context context, TabSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void configureRow(RowViewHolder holder, Object model, Object state) {
        SortOptionList options = (SortOptionList) model;
        SortMode mode = (SortMode) state;

        holder.setType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getRowView(int itemOffset, View row, ViewGroup parent, Object model, Object state) {
        // The header is a single row, so any offset other than 0 fails the precondition.
        Preconditions.checkArgument(itemOffset == 0);
        if (row == null) {
            row = LayoutInflater.from(context)
                                .inflate(R.layout.row_header_button_group, parent, false);
            TabGroupHolder viewHolder = new TabGroupHolder();
            viewHolder.tabLayout = (ViewGroup) row.findViewById(R.id.tab_layout);
            row.setTag(viewHolder);
        }

        TabGroupHolder viewHolder = (TabGroupHolder) row.getTag();
        SortOptionList options = (SortOptionList) model;
        SortMode mode = (SortMode) state;

        ViewGroup tabLayout = viewHolder.tabLayout;
        List<SortOption> list = options.options;
        // Reuse existing tab views, inflating more only when needed
        for (int i = 0; i < list.size(); i++) {
            SortOption option = list.get(i);
            TextView tabView;

            // Example: with 3 existing tabs and 5 options, indexes 0 to 2 reuse children, while 3
            // and 4 are inflated and appended.
            if (i < tabLayout.getChildCount()) {
                tabView = (TextView) tabLayout.getChildAt(i);
            } else {
                tabView = (TextView) LayoutInflater.from(tabLayout.getContext())
                                                   .inflate(R.layout.button_group_tab, tabLayout, false);
                tabLayout.addView(tabView);
            }

            tabView.setText(option.label);
            tabView.setContentDescription(option.description);
            // Selection is set on every tab, so a reused tab is deselected when its option is not
            // the current mode.
            tabView.setSelected(option.mode == mode);

            tabView.setOnClickListener(new TabClickListener(this, option));
        }
        // Drop tabs left over from a longer list
        for (int i = tabLayout.getChildCount() - 1; i >= list.size(); i--) {
            tabLayout.removeViewAt(i);
        }
        return row;
    }
}
