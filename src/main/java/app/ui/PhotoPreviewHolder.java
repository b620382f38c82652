/*
 * Looks up the photo preview's frame and image view once. The loading spinner is hidden at
 * construction, so the image loads without it.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class PhotoPreviewHolder {
    public MediaFrameLayout frame;
    public IgImageView imageView;

    public PhotoPreviewHolder(View view) {
        view.findViewById(R.id.preview_image_spinner).setVisibility(View.GONE);
        this.frame = (MediaFrameLayout) view.findViewById(R.id.preview_image_frame);
        this.imageView = (IgImageView) view.findViewById(R.id.preview_image);
    }
}
