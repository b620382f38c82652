/*
 * Renders the one row shown after a related business has been reported. It has one view type, and
 * the dismiss image forwards clicks to the report callback through a ReportedBusinessListener. The
 * row carries no data: model and metadata are cast to Void, which only null can pass.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class ReportedBusinessRowAdapter extends RowAdapter {
	private final Context context;
	private final ReportedBusinessCallback reportListener;
	public ReportedBusinessRowAdapter(Context context, ReportedBusinessCallback reportListener) {
		this.context = context;
		this.reportListener = reportListener;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent,
			Object data, Object metadata) {
		// A recycled view is returned unchanged, because the listener is attached only at
		// inflation and the row has nothing else to bind.
		if (view == null) {
			view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.location_feed_related_business_reported,
					parent, false);
			ReportedBusinessHolder holder = new ReportedBusinessHolder();
			((ImageView) view.findViewById(R.id.dismiss)).setOnClickListener(new ReportedBusinessListener(reportListener));
			view.setTag(holder);
		}
    return view;
	}

	@Override
	public final void bindRow(ItemBinder binder, Object model, Object metadata) {
		Void item = (Void) model;
		Void extra = (Void) metadata;
		binder.setViewType(0);
	}
}
