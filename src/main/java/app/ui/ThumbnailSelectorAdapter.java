/*
 * RecyclerView adapter behind the variant thumbnail strip. It shows one item per url, with a
 * border on the selected index and a sold-out label where the stock count is zero or less.
 * VarianceSelectorAdapter replaces urls, counts and selectedIndex in place and then notifies it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ThumbnailSelectorAdapter extends RecyclerAdapter
{
	public String[] urls;
	public int[] counts;
	public final Context context;
	public int selectedIndex;
	public final VariantCallback callback;
	public final int count;

	public ThumbnailSelectorAdapter(Context context, VariantCallback callback, ThumbnailSelectorModel model)
	{
		super();
		this.context = context;
		this.callback = callback;
		this.urls = model.urls;
		this.counts = model.counts;
		this.count = model.getCount();
		this.selectedIndex = model.selectedIndex;
	}

	@Override
	public final int getItemCount()
	{
		// The size comes from urls, so counts must be at least as long.
		return this.urls.length;
	}

	@Override
	public final void onBindViewHolder(BaseViewHolder holder, int position)
	{
		ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder)holder;
		int selected = this.selectedIndex == position ? 1 : 0;
		thumbnailViewHolder.thumbnail.setUrl(this.urls[position]);
		thumbnailViewHolder.selectedBorder.setVisibility(selected != 0 ? View.VISIBLE : View.GONE);
		thumbnailViewHolder.soldOutLabel.setVisibility(this.counts[position] <= 0 ? View.VISIBLE : View.GONE);
		// A new listener on each bind captures this adapter and the position.
		thumbnailViewHolder.itemView.setOnClickListener(new ThumbnailClickListener(this, position));
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ThumbnailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.thumbnail_image_selector_item, parent, false));
	}
}
