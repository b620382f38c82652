/*
 * Draws a two-line row with a small super title above a main title; the info page uses it for
 * address, category, price, website and phone. A clickable item turns its super title into a link:
 * it gets the link colour, and clicks go to a StackedTitleClickListener bound to this adapter. The
 * public item field holds the row bound most recently.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class StackedTitleRowAdapter extends RowAdapter {
	private final Context context;
	public final RowCallback callback;
	public StackedTitleItem item;
	private ColorStateList superTitleColors;
	public StackedTitleRowAdapter(Context context, RowCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent,
			Object data, Object metadata) {
		// item is overwritten on every getView, so it always holds the most recently bound row.
		item = (StackedTitleItem) data;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.location_page_info_page_stacked_title_row,
					parent, false);
			view.setTag(new StackedTitleHolder( (TextView) view.findViewById(R.id.super_title),  (TextView) view.findViewById(R.id.title)));
			// The layout's default super title colours are captured from the first inflation and
			// used to reset recycled rows.
			superTitleColors = ((StackedTitleHolder) view.getTag()).superTitle.getTextColors();
		}
		StackedTitleHolder holder = (StackedTitleHolder) view.getTag();
		holder.superTitle.setTextColor(superTitleColors);
		// Resetting colour, listener and clickable here undoes an earlier link binding before
		// bindView runs.
		holder.superTitle.setOnClickListener(null);
		holder.superTitle.setClickable(false);
		// A new click listener is created on every bind.
		bindView(context, holder, item, new StackedTitleClickListener(this));
    return view;
	}

	private static void bindView(Context context, StackedTitleHolder holder, StackedTitleItem item, View.OnClickListener listener) {
		holder.superTitle.setText(item.superTitle);
		// There is no else branch; getView clears the link colour and listener of a recycled row
		// before binding, so a non-clickable item keeps the default look.
		if (item.clickable) {
			holder.superTitle.setTextColor(ColorResolver.resolve(context, R.color.text_view_link_color));
			holder.superTitle.setOnClickListener(listener);
		}
	    holder.title.setText(item.title);
	}
	@Override
	public final void bindRow(ItemBinder binder, Object item, Object metadata) {
		StackedTitleItem stackedTitleItem = (StackedTitleItem) item;
		binder.setViewType(0);
	}
}
