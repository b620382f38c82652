/*
 * Looks up an icon card's image and title views once, when the holder is built, so binding can
 * reuse them. The title field holds the view found under the subtitle id.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

// An activator card drawn as its icon and title.
public final class ActivatorsIconHolder extends ItemPosition {
    public final IgImageView icon;
    public final TextView title;

    public ActivatorsIconHolder(View view) {
        super(view);
        this.icon = (IgImageView) view.findViewById(R.id.activators_row_icon);
        this.title = (TextView) view.findViewById(R.id.activators_row_subtitle);
    }
}
