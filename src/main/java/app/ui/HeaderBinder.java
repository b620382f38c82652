/*
 * Row adapter for header rows. bindItem registers view type 1 (a divider) and type 0 (the title)
 * in display order, adding dividers above or below according to the DividerBinder flags. getView
 * then builds or reuses the view for each type. bindHeader separately fills a header view with a
 * title and a back-button listener, or hides the view when there is no model.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class HeaderBinder extends BaseRowAdapter<HeaderRowItem, DividerBinder> {
    private final Context context;

    public HeaderBinder(Context context) {
        this.context = context;
    }

    public HeaderBinder() {
        this(null);
    }

    @Override
    public final View getView(int type, View view, ViewGroup parent, HeaderRowItem item, DividerBinder dividers) {
        // Type 1 is the grey divider. Any convertView is reused for it, because only its
        // background and minimum height are set.
        if (type == 1) {
            View divider = view != null ? view : new View(this.context);
            divider.setBackgroundResource(R.color.grey_2);
            divider.setMinimumHeight(this.context.getResources().getDimensionPixelSize(R.dimen.gap_divider_height));
            return divider;
        }
        // A recycled view is reused only if it is a TextView; otherwise a new one is created.
        TextView title = view instanceof TextView ? (TextView) view : new TextView(this.context);
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        title.setPadding(padding, padding, padding, padding);
        title.setSingleLine(item.singleLine);
        title.setAlpha(item.dimmed ? 0.5f : 1.0f);
        // A non-null text takes priority over textRes.
        if (item.text != null) {
            title.setText(item.text);
        } else {
            title.setText(item.textRes);
        }
        return title;
    }

    @Override
    public final void bindItem(ItemBinder binder, HeaderRowItem item, DividerBinder dividers) {
        // For example, with both top and bottom set, the row registers types 1, 0, 1: a divider,
        // the title, then a divider.
        if (dividers != null && dividers.top) {
            binder.addViewType(1);
        }
        binder.addViewType(0);
        if (dividers != null && dividers.bottom) {
            binder.addViewType(1);
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Two types: 0 for the title and 1 for the divider.
        return 2;
    }

    public static void bindHeader(View view, HeaderModel headerModel, HeaderListener headerListener) {
        // A null model hides the view and attaches no listener.
        if (headerModel == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.findViewById(R.id.header_back_button).setOnClickListener(new HeaderBackClickListener(headerListener));
        ((TextView) view.findViewById(R.id.header_title)).setText(headerModel.getTitle());
        view.setVisibility(View.VISIBLE);
    }
}
