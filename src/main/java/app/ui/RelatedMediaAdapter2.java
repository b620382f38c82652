/*
 * Row adapter for the ugc media section of the shopping viewer, with two view types. bindModel
 * chooses type 0, a titled horizontal carousel of media thumbnails, or type 1, an empty-state
 * prompt. getView inflates the matching layout once and fills the carousel row on each bind. The
 * carousel's adapter is created on the first bind and reused afterwards, swapping items only when
 * the list changes.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.text.TitleTextView;

import info.greensoft.igplus.R;

import java.util.List;

public final class RelatedMediaAdapter2 extends RowAdapter
{
	private final Context context;
	private final VariantCallback callback;
	public final boolean showUgc;

	public RelatedMediaAdapter2(Context context, VariantCallback callback, boolean showUgc)
	{
		super();
		this.context = context;
		this.callback = callback;
		this.showUgc = showUgc;
	}

	private View createView(int type, ViewGroup parent)
	{
		if (type == 1)
		{
			// empty state: a megaphone prompting the user to add content
			Context context = this.context;
			VariantCallback callback = this.callback;
			View view = LayoutInflater.from(context).inflate(R.layout.ugc_empty_view, parent, false);
			// The prompt's content is 77% of the screen width, truncated: a 1080 px screen gives
			// 831 px.
			int width = (int) (DisplayUtil.getScreenWidth(context) * 0.77F);
			View content = view.findViewById(R.id.content);
			ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
			layoutParams.width = width;
			content.setLayoutParams(layoutParams);
			TitleTextView button = (TitleTextView) view.findViewById(R.id.button);
			button.setText(R.string.shopping_viewer_ugc_megaphone_button_text);
			button.setOnClickListener(new UgcMegaphoneClickListener(callback));
			return view;
		} else {
			View view = LayoutInflater.from(this.context).inflate(R.layout.related_media_row, parent, false);
			RelatedMediaTag tag = new RelatedMediaTag();
			tag.title = (TextView)view.findViewById(R.id.related_media_title);
			tag.actionButton = (TextView)view.findViewById(R.id.related_media_action_button);
			tag.recyclerView = (RecyclerView)view.findViewById(R.id.tracked_content);
			BaseLayoutManager manager = new CarouselLayoutManager(this.context, 0, false);
			manager.enabled = true;
			tag.recyclerView.setLayoutManager(manager);
			tag.recyclerView.addItemDecoration(new SpacingItemDecoration(this.context.getResources().getDimensionPixelSize(R.dimen.shopping_viewer_margin), this.context.getResources().getDimensionPixelSize(R.dimen.horizontal_list_spacing)));
			// The child views are cached in the tag so rebinding skips findViewById.
			view.setTag(tag);
			return view;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra)
	{
		// A recycled view is used as it is. The int passed to createView selects the layout, and
		// only 0 is bound below.
		View view = (convertView != null) ? convertView : this.createView(position, parent);

		if (position == 0)
		{
			SectionContent bundle = (SectionContent) ((SectionModel) item).content;
			Preconditions.checkNotNull(bundle);
			Context context = this.context;
			RelatedMediaTag tag = (RelatedMediaTag) view.getTag();
			VariantCallback callback = this.callback;
			boolean showUgc = this.showUgc;
			tag.title.setText(R.string.shopping_viewer_ugc_title);
			// See all appears when there are more than 10 items, or exactly 10 with more to load.
			// So 10 items with hasMore give See all, while 9 with hasMore take the edit path.
			if (bundle.items.size() <= 10 && (bundle.items.size() != 10 || !bundle.hasMore))
			{
				if (showUgc)
				{
					tag.actionButton.setText(R.string.shopping_viewer_edit);
					tag.actionButton.setVisibility(View.VISIBLE);
					tag.actionButton.setOnClickListener(new EditUgcClickListener(callback));
				} else {
					tag.actionButton.setVisibility(View.GONE);
				}
			} else {
				tag.actionButton.setText(R.string.see_all);
				tag.actionButton.setVisibility(View.VISIBLE);
				tag.actionButton.setOnClickListener(new SeeAllUgcClickListener(callback));
			}
			UgcThumbnailAdapter adapter = (UgcThumbnailAdapter) tag.recyclerView.getAdapter();
			if (adapter == null)
			{
				UgcThumbnailAdapter newAdapter = new UgcThumbnailAdapter(context, callback, UgcThumbnailConfig.DEFAULT);
				newAdapter.setItems(bundle.items);
				tag.recyclerView.setAdapter(newAdapter);
			} else {
				List media = bundle.items;
				// Items are replaced only when the list differs, and the carousel then returns to
				// its start instead of keeping an offset into the old list.
				if (!adapter.items.equals(media))
				{
					adapter.setItems(bundle.items);
					tag.recyclerView.scrollToPosition(0);
				}
			}
		}

		return view;
	}

	@Override
	public final void bindModel(ItemBinder binder, Object item, Object extra)
	{
		SectionModel ugcModel = (SectionModel) item;
		Void v = (Void) extra;
		// Type 0 when there are items, and always when ugc is off; the empty prompt appears only
		// with showUgc set and an empty or missing section.
		if (ugcModel != null && ugcModel.content != null && !((SectionContent) ugcModel.content).items.isEmpty() || !this.showUgc)
		{
			binder.setViewType(0);
		} else {
			binder.setViewType(1);
		}
	}

	@Override
	public final int getViewTypeCount()
	{
		return 2;
	}
}
