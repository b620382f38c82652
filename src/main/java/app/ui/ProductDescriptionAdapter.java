/*
 * Shows a product description in one of two row layouts, chosen for each row by the Boolean state
 * given to bindModel. Type 0 puts the model's string into a text view. Type 1 is the redesigned
 * row, which ignores the model and forwards clicks to the product callbacks through a listener
 * attached on every bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProductDescriptionAdapter
extends RowAdapter {
    public ProductActions callbacks;

    public ProductDescriptionAdapter(ProductActions productActions) {
        this.callbacks = productActions;
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, Object model, Object state) {
        // The first argument carries the view type chosen in bindModel, not a list position.
        if (viewType == 0) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_details_description, parent, false);
                DescriptionHolder descriptionHolder = new DescriptionHolder();
                descriptionHolder.descriptionView = (TextView) view.findViewById(R.id.description);
                view.setTag(descriptionHolder);
            }
            // getViewTypeCount reports two types, so a view recycled into this branch was built
            // here and carries a DescriptionHolder.
            DescriptionHolder descriptionHolder = (DescriptionHolder) view.getTag();
            String description = (String) model;
            descriptionHolder.descriptionView.setText(description);
        } else {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_details_description_redesign_row, parent, false);
                RedesignRowHolder redesignRowHolder = new RedesignRowHolder();
                redesignRowHolder.rowView = view;
                view.setTag(redesignRowHolder);
            }
            RedesignRowHolder redesignRowHolder = (RedesignRowHolder) view.getTag();
            ProductActions productActions = this.callbacks;
            redesignRowHolder.rowView.setOnClickListener(new DescriptionClickListener(productActions));
        }
        return view;
    }

    @Override
    public final void bindModel(RowViewHolder rowViewHolder, Object model, Object state) {
        // the state flag selects the redesigned row
        if ((Boolean) state) {
            // state must be a non-null Boolean, since the cast and unboxing would throw otherwise.
            // In the product screen it is the showDetails flag, so the detailed layout gets the
            // redesigned row.
            rowViewHolder.addViewType(1);
        } else {
            rowViewHolder.addViewType(0);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
