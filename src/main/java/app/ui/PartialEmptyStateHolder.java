package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

// The views of a list's partial empty state row.
public final class PartialEmptyStateHolder {
    public CircularImageView imageView;
    public View headerSpace;
    public TextView titleView;
    public TextView subtitleView;
    public View divider;
}
