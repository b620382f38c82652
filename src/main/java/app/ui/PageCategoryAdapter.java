/*
 * Renders one selectable page-category row. getView inflates a row or reuses one, keeps its views
 * in a PageCategoryViewHolder tag, then binds the category name and the radio state. A click on
 * the container reports the row's item to the shared PageCategoryListener. bindItem and
 * getViewTypeCount declare a single view type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PageCategoryAdapter extends RowAdapter {
    private final Context context;
    private final PageCategoryListener listener;

    public PageCategoryAdapter(Context context, PageCategoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        // Inflation and view lookups happen only for a fresh row; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.row_fb_page_category, parent, false);
            PageCategoryViewHolder holder = new PageCategoryViewHolder();
            holder.container = (ViewGroup) convertView.findViewById(R.id.row_category_container);
            holder.nameText = (TextView) convertView.findViewById(R.id.row_category_name);
            holder.radio = (RadioButton) convertView.findViewById(R.id.radio);
            convertView.setTag(holder);
        }
        PageCategoryViewHolder holder2 = (PageCategoryViewHolder) convertView.getTag();
        PageCategoryItem categoryItem = (PageCategoryItem) item;
        PageCategoryListener listener = this.listener;
        // extra must be a non-null Boolean holding the selected state; any other value fails on
        // the cast or on unboxing.
        boolean selected = ((Boolean) extra).booleanValue();
        holder2.nameText.setText(categoryItem.name);
        holder2.radio.setChecked(selected);
        // A new click listener is made on every bind so that a recycled row reports the category
        // it shows now, not the first one it showed.
        holder2.container.setOnClickListener(new PageCategoryClickListener(listener, categoryItem));
        return convertView;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object object, Object object2) {
        // Every item maps to view type 0, matching the count of 1 below.
        rowViewHolder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
