package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

// The identifier overlay of a story header: the container of its two images, shown or hidden with the overlay.
public final class AttributionHolder {
    public final View rootView;
    public final View imageContainer;
    public final IgImageView primaryImage;
    public final IgImageView secondaryImage;
    public boolean isHidden;

    public AttributionHolder(View view) {
        this.rootView = view;
        this.imageContainer = view.findViewById(R.id.attribution_image_container);
        this.primaryImage = (IgImageView) view.findViewById(R.id.attribution_primary_image);
        this.secondaryImage = (IgImageView) view.findViewById(R.id.attribution_secondary_image);
    }
}
