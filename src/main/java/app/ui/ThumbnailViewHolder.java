/*
 * Holds the views of one thumbnail selector item, looked up once from the inflated layout.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class ThumbnailViewHolder extends BaseViewHolder
{
	public final View itemView;
	public final IgImageView thumbnail;
	public final View selectedBorder;
	public final View soldOutLabel;
	public final ImageView imageView;

	public ThumbnailViewHolder(View view)
	{
		super(view);
		this.itemView = view;
		this.thumbnail = (IgImageView)view.findViewById(R.id.thumbnail_image);
		this.selectedBorder = view.findViewById(R.id.selected_border);
		this.soldOutLabel = view.findViewById(R.id.sold_out_label);
		// imageView is the same object as thumbnail, exposed as a plain ImageView.
		this.imageView = this.thumbnail;
	}

	// A multi-capture tray's thumbnail (ThumbnailTrayAdapter): its layout has the image alone.
	public ThumbnailViewHolder(ThumbnailTrayAdapter adapter, View view)
	{
		// The adapter argument is not kept; this constructor only delegates to the single-view
		// one.
		this(view);
	}
}
