package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// The views of the video settings drawer that its option and confirm listeners restyle.
public final class VideoSettingsViews {
    public LinearLayout enabledOption;
    public LinearLayout disabledOption;
    public ImageView enabledImage;
    public ImageView disabledImage;
    public TextView photosFreeSubtitle;
    public TextView videoSettingsSubtitle;
    public TextView confirmButton;
    public ImageView animatedCloud;
}
