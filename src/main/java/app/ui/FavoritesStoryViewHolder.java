/*
 * Caches the favorites row's container, icon and label, and inflates the one-tap button stub at
 * once, so every holder owns an inflated button view. The OneTapButtonController is built on the
 * container with the constant 1, the same value the add-to-story row holder uses.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class FavoritesStoryViewHolder {
    public final View containerView;
    public final ImageView iconView;
    public final TextView labelView;
    public final View oneTapButtonView;
    public final OneTapButtonController oneTapButtonController;

    public FavoritesStoryViewHolder(View view) {
        this.containerView = view.findViewById(R.id.row_add_to_story_favorites_container);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.labelView = (TextView) view.findViewById(R.id.label);
        this.oneTapButtonView = ((ViewStub) view.findViewById(R.id.one_tap_button_view_stub)).inflate();
        this.oneTapButtonController = new OneTapButtonController(this.containerView, 1);
    }
}
