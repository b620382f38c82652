package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// The views of an in-app notification banner; the images come from their stubs when first needed.
public final class BannerViewHolder {
    public View rootView;
    public IgImageView icon;
    public TextView title;
    public TextView message;
    public ViewStub circularStub;
    public ViewStub roundedCornerStub;
    public ViewStub thumbnailStub;
    public IgImageView roundedCornerImage;
    public IgImageView thumbnailImage;
}
