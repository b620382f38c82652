package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

// The views of a list's empty state: image, loading spinner, title, subtitle and its two buttons.
public final class EmptyStateHolder {
    public View root;
    public ColorFilterAlphaImageView imageView;
    public SpinnerImageView loadingSpinner;
    public TextView titleView;
    public TextView subtitleView;
    public TextView inverseButton;
    public TextView primaryButton;
}
