package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

// The views of a facepile unit's footer button, its colours and the unit state it is bound to.
public final class FamilyBridgesFooterHolder {
    public View cta;
    public TextView actionText;
    public ColorFilterAlphaImageView glyph;
    public FooterColorSet colors;
    public FeedUnitState state;
}
