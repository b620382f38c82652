package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

// The views of a facepile unit's header: app icon, title and more button.
public final class FamilyBridgesHeaderHolder {
    public ImageView icon;
    public TextView title;
    public ColorFilterAlphaImageView moreButton;
}
