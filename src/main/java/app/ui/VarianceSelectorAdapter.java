/*
 * Row adapter with a single view type that shows a ThumbnailSelectorModel as a horizontal
 * carousel. The RecyclerView, its layout manager and its spacing are set up once per inflated view
 * and stored in the view's tag. Later binds either create the inner ThumbnailSelectorAdapter or
 * push the model's urls, counts and selection into the existing one.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class VarianceSelectorAdapter
extends RowAdapter
{
	private final Context context;
	private final VariantCallback callback;

	public VarianceSelectorAdapter(Context context, VariantCallback callback)
	{
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final View getView(int type, View convertView, ViewGroup parent, Object item, Object extra)
	{
		View view;
		// A view is inflated only when none is recycled; the type argument plays no part.
		if (convertView == null)
		{
			view = LayoutInflater.from(this.context).inflate(R.layout.thumbnail_image_variance_selector, parent, false);
			ThumbnailTag viewTag = new ThumbnailTag();
			viewTag.recyclerView = (RecyclerView)view;
			BaseLayoutManager layoutManager = new CarouselLayoutManager(this.context, 0, false);
			layoutManager.enabled = true;
			viewTag.recyclerView.setLayoutManager(layoutManager);
			viewTag.recyclerView.addItemDecoration(new SpacingItemDecoration(this.context.getResources().getDimensionPixelSize(R.dimen.shopping_viewer_margin), this.context.getResources().getDimensionPixelSize(R.dimen.variance_selector_thumbnail_spacing)));
			view.setTag(viewTag);
		} else {
			view = convertView;
		}

		ThumbnailSelectorModel model = (ThumbnailSelectorModel)item;
		ThumbnailTag viewTag = (ThumbnailTag)view.getTag();
		Context context = this.context;
		VariantCallback callback = this.callback;
		RecyclerView recyclerView = viewTag.recyclerView;
		ThumbnailSelectorAdapter adapter = (ThumbnailSelectorAdapter)recyclerView.getAdapter();
		if (adapter == null)
		{
			viewTag.recyclerView.setAdapter(new ThumbnailSelectorAdapter(context, callback, model));
		} else {
			String[] urls = model.urls;
			int[] counts = model.counts;
			int selected = model.selectedIndex;
			adapter.urls = urls;
			adapter.counts = counts;
			adapter.selectedIndex = selected;
			// The existing adapter is updated in place and then notified, so its items are redrawn
			// without setting a new adapter on the RecyclerView.
			adapter.notifyDataSetChanged();
		}

		return view;
	}

	@Override
	public final void bindModel(ItemBinder binder, Object item, Object extra)
	{
		ThumbnailSelectorModel model = (ThumbnailSelectorModel)item;
		Void v = (Void)extra;
		binder.setViewType(0);
	}

	@Override
	public final int getViewTypeCount()
	{
		return 1;
	}
}
