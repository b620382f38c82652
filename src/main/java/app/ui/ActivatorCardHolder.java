/*
 * A logic-free holder for the welcome card's views: root, image, spinner, title, subtitle and
 * primary button. Other code sets and reads them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

// The views of the empty feed's welcome card.
public final class ActivatorCardHolder {
    public View root;
    public ColorFilterAlphaImageView image;
    public SpinnerImageView spinner;
    public TextView title;
    public TextView subtitle;
    public TextView primaryButton;
}
