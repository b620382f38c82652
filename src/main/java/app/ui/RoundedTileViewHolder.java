/*
 * Holds the views of a rounded tile: a container, nine grid images laid out as three rows of
 * three, a title, a subtitle, a bottom spacer and a show-recs button. All references are looked up
 * once from the given container and kept as final fields. Every grid image is set to CENTER_CROP
 * so each image fills its cell.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

public final class RoundedTileViewHolder {

    public final View bottomSpacer;
    public final View tileContainer;
    public final TextView showRecsButton;

    /**
     * The nine images are looked up by the ids grid_0 through grid_8, so the field number matches
     * the id suffix.
     */
    public final IgProgressImageView gridImage0, gridImage1, gridImage2;
	public final IgProgressImageView gridImage3, gridImage4, gridImage5;
	public final IgProgressImageView gridImage6, gridImage7, gridImage8;

	public final TextView subtitle;
	public final TextView title;

	/**
	 * Each lookup expects the id to be present in imgContainer; a missing grid image would be null
	 * and fail at its setScaleType call below.
	 */
	public RoundedTileViewHolder(View imgContainer) {
		tileContainer = imgContainer.findViewById(R.id.rounded_tile_container);
		gridImage0 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_0);
		gridImage1 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_1);
		gridImage2 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_2);
		gridImage3 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_3);
		gridImage4 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_4);
		gridImage5 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_5);
		gridImage6 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_6);
		gridImage7 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_7);
		gridImage8 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_8);
		bottomSpacer = imgContainer.findViewById(R.id.bottom_spacer);
		subtitle = (TextView) imgContainer.findViewById(R.id.tile_subtitle);
		title = (TextView) imgContainer.findViewById(R.id.tile_title);
		showRecsButton = (TextView) imgContainer.findViewById(R.id.show_recs_button);
		ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
		gridImage0.setScaleType(scaleType);
		gridImage1.setScaleType(scaleType);
		gridImage2.setScaleType(scaleType);
		gridImage3.setScaleType(scaleType);
		gridImage4.setScaleType(scaleType);
		gridImage5.setScaleType(scaleType);
		gridImage6.setScaleType(scaleType);
		gridImage7.setScaleType(scaleType);
		gridImage8.setScaleType(scaleType);
	}

}
