package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// The views of a tagged post's header row, and the bounds its title and subtitle are measured in.
public final class TaggedHeaderHolder {
    public View profileHeader;
    public FrameLayout avatarContainer;
    public GradientSpinner seenState;
    public CircularImageView profileImage;
    public TextView titleText;
    public ViewGroup metadataContainer;
    public ImageView optionButton;
    public TextView subtitleText;
    public final Rect textBounds = new Rect();
    public final Rect mediaBounds = new Rect();
}
