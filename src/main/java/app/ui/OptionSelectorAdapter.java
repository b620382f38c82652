/*
 * getView inflates or reuses a product_option_selector row and fills it from an OptionRowModel.
 * Tapping the row opens a list dialog of the model's labels. The picked index goes to
 * ProductActions together with the model's optionIndex. bindModel registers view type 0, matching
 * getViewTypeCount's single type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A product option picked from a list: the row shows the option's name and the value picked; a tap lists the values
// still available, and the one picked goes to the product page.
public final class OptionSelectorAdapter extends RowAdapter {
    private final Context context;
    private final ProductActions callbacks;

    public OptionSelectorAdapter(Context context, ProductActions callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        // A reused view gets its texts, colour and click listener set again below, so nothing from
        // its previous row remains.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.product_option_selector, parent, false);
        }
        OptionRowModel row = (OptionRowModel) model;
        ((TextView) view.findViewById(R.id.option_name)).setText(row.name);
        TextView value = (TextView) view.findViewById(R.id.option_value);
        // With selectedIndex -1 the prompt string shows. With 1 and labels S and M, it shows M.
        // The index must be below labels.length.
        value.setText(row.selectedIndex >= 0 ? row.labels[row.selectedIndex] : this.context.getString(R.string.shopping_viewer_select_option));
        value.setTextColor(ColorResolver.getColor(this.context, row.showSelectionError ? R.color.red_5 : R.color.grey_9));
        view.setOnClickListener(v -> new DialogBuilder(this.context).setTitle(row.name)
                .setItems(row.labels, (dialog, which) -> this.callbacks.onOptionSelected(row.optionIndex, which)).setCancelable(true).create().show());
        return view;
    }

    @Override
    public final void bindModel(RowViewHolder rowViewHolder, Object model, Object state) {
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
