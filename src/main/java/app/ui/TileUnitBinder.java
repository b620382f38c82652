/*
 * Binds a tile unit in one of two layouts. collectSlots sends units whose style is exactly
 * "rotated" to view type 0, and everything else, including a null style, to view type 1. Type 0
 * shows a nine-image grid with a title, subtitle, label and visibility toggle; type 1 shows a
 * six-image grid with only the label. Both inflate on demand, cache a holder in the view tag, fill
 * grid images from the unit's items through FeedImageBinder with the analytics module, and attach
 * a click listener that carries the current actionHandler, model and state.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class TileUnitBinder extends BaseRowAdapter {
	private final AnalyticsModule moduleProvider;
	private final Context context;
	/**
	 * Read by the click listeners at bind time, so a row bound before this field is set keeps the
	 * value the field had then.
	 */
	public FeedActionHandler actionHandler;

	public TileUnitBinder(AnalyticsModule moduleProvider, Context context) {
		this.moduleProvider = moduleProvider;
		this.context = context;
	}

	@Override // app.ui.BaseRowAdapter
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		View infiniteTileView;
		View tileView;
		switch (i) {
			case 0:
				if (view == null) {
					tileView = LayoutInflater.from(this.context).inflate(R.layout.layout_tile_unit, viewGroup, false);
					tileView.setTag(new RoundedTileViewHolder(tileView));
				} else {
					tileView = view;
				}
				TileUnitModel tileUnitModel = (TileUnitModel) item;
				TileUnitState tileUnitState = (TileUnitState) state;
				RoundedTileViewHolder roundedTileViewHolder2 = (RoundedTileViewHolder) tileView.getTag();
				AnalyticsModule moduleProvider = this.moduleProvider;
				FeedActionHandler feedActionHandler = this.actionHandler;
				// Images are bound only when the item list is non-empty and there are at least
				// nine media items; with fewer, no grid image is set on this bind.
				if (!tileUnitModel.items.isEmpty() && tileUnitModel.getMediaItems().size() >= 9) {
					// Cells are filled out of order: cell 0 gets item 4 and cell 4 gets item 0,
					// while the other cells match their item index.
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(4)).getThumbnail(), roundedTileViewHolder2.gridImage0, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(1)).getThumbnail(), roundedTileViewHolder2.gridImage1, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(2)).getThumbnail(), roundedTileViewHolder2.gridImage2, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(3)).getThumbnail(), roundedTileViewHolder2.gridImage3, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(0)).getThumbnail(), roundedTileViewHolder2.gridImage4, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(5)).getThumbnail(), roundedTileViewHolder2.gridImage5, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(6)).getThumbnail(), roundedTileViewHolder2.gridImage6, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(7)).getThumbnail(), roundedTileViewHolder2.gridImage7, moduleProvider);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel.items.get(8)).getThumbnail(), roundedTileViewHolder2.gridImage8, moduleProvider);
				}
				roundedTileViewHolder2.title.setText(tileUnitModel.title);
				roundedTileViewHolder2.subtitle.setText(tileUnitModel.subtitle);
				TileLabel tileLabel = tileUnitModel.label;
				// Without a label, the button keeps whatever text it already had.
				if (tileLabel != null) {
					roundedTileViewHolder2.showRecsButton.setText(tileLabel.text);
				}
				// When the unit is hidden, the spacer, the container and the root are all set to
				// GONE, so the row takes up no space.
				if (tileUnitState.visible) {
					roundedTileViewHolder2.bottomSpacer.setVisibility(View.VISIBLE);
					roundedTileViewHolder2.tileContainer.setVisibility(View.VISIBLE);
					tileView.setVisibility(View.VISIBLE);
				} else {
					roundedTileViewHolder2.bottomSpacer.setVisibility(View.GONE);
					roundedTileViewHolder2.tileContainer.setVisibility(View.GONE);
					tileView.setVisibility(View.GONE);
				}
				tileView.setOnClickListener(new TileClickListener(feedActionHandler, tileUnitModel, tileUnitState));
				return tileView;
			case 1:
				if (view == null) {
					infiniteTileView = LayoutInflater.from(this.context).inflate(R.layout.layout_tile_unit_infinite, viewGroup, false);
					infiniteTileView.setTag(new GridViewHolder(infiniteTileView));
				} else {
					infiniteTileView = view;
				}
				TileUnitModel tileUnitModel2 = (TileUnitModel) item;
				TileUnitState tileUnitState2 = (TileUnitState) state;
				GridViewHolder gridViewHolder = (GridViewHolder) infiniteTileView.getTag();
				AnalyticsModule moduleProvider2 = this.moduleProvider;
				FeedActionHandler feedActionHandler2 = this.actionHandler;
				// Needs at least six media items; items 0 to 5 go into cells 0 to 5 in order.
				if (!tileUnitModel2.items.isEmpty() && tileUnitModel2.getMediaItems().size() >= 6) {
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel2.items.get(0)).getThumbnail(), gridViewHolder.gridImage0, moduleProvider2);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel2.items.get(1)).getThumbnail(), gridViewHolder.gridImage1, moduleProvider2);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel2.items.get(2)).getThumbnail(), gridViewHolder.gridImage2, moduleProvider2);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel2.items.get(3)).getThumbnail(), gridViewHolder.gridImage3, moduleProvider2);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel2.items.get(4)).getThumbnail(), gridViewHolder.gridImage4, moduleProvider2);
					FeedImageBinder.bindImage(((HomeFeedUnit) tileUnitModel2.items.get(5)).getThumbnail(), gridViewHolder.gridImage5, moduleProvider2);
				}
				TileLabel tileLabel2 = tileUnitModel2.label;
				if (tileLabel2 != null) {
					gridViewHolder.showRecsButton.setText(tileLabel2.text);
				}
				infiniteTileView.setOnClickListener(new InfiniteTileClickListener(feedActionHandler2, tileUnitModel2, tileUnitState2));
				return infiniteTileView;
			// An unknown view type returns the given view unchanged, which is null if no view was
			// recycled.
			default:
				return view;
		}
	}

	@Override // app.ui.BaseRowAdapter
	public final int getViewTypeCount() {
		return 2;
	}

	@Override // app.ui.BaseRowAdapter
	public final void collectSlots(ItemBinder itemBinder, Object item, Object state) {
		TileUnitModel tileUnitModel = (TileUnitModel) item;
		TileUnitState tileUnitState = (TileUnitState) state;
		// Example: the style "rotated" gives type 0, while "Rotated", "grid" or null give type 1,
		// because the comparison is exact and case-sensitive.
		if (tileUnitModel.style == null || !tileUnitModel.style.equals("rotated")) {
			itemBinder.addViewTypeWithModels(1, tileUnitModel, tileUnitState);
		} else {
			itemBinder.addViewTypeWithModels(0, tileUnitModel, tileUnitState);
		}
	}
}
