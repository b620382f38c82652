/*
 * Holds the four views of a see-more row so callers can show or hide them together with a single
 * visibility value.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

// The views of a see-more row: its title, chevron and the dividers above and below it.
public final class SeeMoreHolder {
    public final TextView title;
    public final ColorFilterAlphaImageView chevron;
    public final View topDivider;
    public final View bottomDivider;

    public SeeMoreHolder(TextView title, ColorFilterAlphaImageView chevron, View topDivider, View bottomDivider) {
        this.title = title;
        this.chevron = chevron;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Gives all four views the same View visibility constant (VISIBLE, INVISIBLE or GONE), so the
     * title, chevron and both dividers change together.
     */
    public final void setVisibility(int visibility) {
        this.title.setVisibility(visibility);
        this.chevron.setVisibility(visibility);
        this.topDivider.setVisibility(visibility);
        this.bottomDivider.setVisibility(visibility);
    }
}
