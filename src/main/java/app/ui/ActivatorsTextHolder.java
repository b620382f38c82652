/*
 * Wraps one activator row's view and looks up its icon and three text views once, when the holder
 * is built, so binding code reads fields instead of searching the view each time.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

// An activator card drawn with its badge, texts and button.
public final class ActivatorsTextHolder extends ItemPosition {
    public final IgImageView icon;
    public final TextView subtitle;
    public final TextView description;
    public final TextView button;

    public ActivatorsTextHolder(View view) {
        super(view);
        // Each lookup is cast to the type the row layout must supply, so a layout whose ids carry
        // other views fails here with a ClassCastException.
        this.icon = (IgImageView) view.findViewById(R.id.activators_row_icon);
        this.subtitle = (TextView) view.findViewById(R.id.activators_row_subtitle);
        this.description = (TextView) view.findViewById(R.id.activators_row_description);
        this.button = (TextView) view.findViewById(R.id.activators_row_button);
    }
}
