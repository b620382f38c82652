/*
 * Looks up six grid image views and a show-recs button inside a given container and keeps them as
 * final references. It sets every image to CENTER_CROP so each fills its cell.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

public final class GridViewHolder {

    public final IgProgressImageView gridImage0, gridImage1, gridImage2, gridImage3, gridImage4, gridImage5;

    public GridViewHolder(View imgContainer) {
        gridImage0 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_0);
        gridImage1 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_1);
        gridImage2 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_2);
        gridImage3 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_3);
        gridImage4 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_4);
        gridImage5 = (IgProgressImageView) imgContainer.findViewById(R.id.grid_5);
        showRecsButton = (TextView) imgContainer.findViewById(R.id.show_recs_button);
        // CENTER_CROP scales an image until it covers the whole view and crops the overflow, so
        // cells stay filled whatever the image's aspect ratio.
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        gridImage0.setScaleType(scaleType);
        gridImage1.setScaleType(scaleType);
        gridImage2.setScaleType(scaleType);
        gridImage3.setScaleType(scaleType);
        gridImage4.setScaleType(scaleType);
        gridImage5.setScaleType(scaleType);
    }

    public final TextView showRecsButton;

}
