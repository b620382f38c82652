/*
 * Holds the views of one add-to-story recipient row, looked up once so an adapter can reuse them
 * on each bind. The one-tap button stub is inflated before its controller is built from the same
 * root, so the inflated button is already in the hierarchy the controller receives.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class AddToStoryViewHolder {
    public final ImageView icon;
    public final TextView targetName;
    public final TextView label;
    public final OneTapButtonController oneTapButton;
    public final View root;

    public AddToStoryViewHolder(View view) {
        this.root = view;
        this.icon = (ImageView) view.findViewById(R.id.add_to_fb_story_icon);
        this.label = (TextView) view.findViewById(R.id.add_to_fb_story_label);
        this.targetName = (TextView) view.findViewById(R.id.add_to_fb_story_target_name);
        ((ViewStub) view.findViewById(R.id.one_tap_button_view_stub)).inflate();
        this.oneTapButton = new OneTapButtonController(this.root, 1);
    }
}
