/*
 * Caches the add-to-story row's container, circular profile picture and sharing-preferences label.
 * It inflates the one-tap button stub at construction, so the button view exists before any bind.
 * The container hosts a OneTapButtonController created with the constant 1, which
 * YourStoryRowAdapter shows, hides and binds for each row.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class StoryRowViewHolder {
    public final View containerView;
    public final CircularImageView profilePictureView;
    public final TextView sharingPreferencesLabel;
    public final View oneTapButtonView;
    public final OneTapButtonController oneTapButtonController;

    public StoryRowViewHolder(View view) {
        this.containerView = view.findViewById(R.id.row_add_to_story_container);
        this.profilePictureView = (CircularImageView) view.findViewById(R.id.row_add_to_story_profile_picture);
        view.findViewById(R.id.add_to_story_label);
        this.sharingPreferencesLabel = (TextView) view.findViewById(R.id.sharing_preferences_label);
        this.oneTapButtonView = ((ViewStub) view.findViewById(R.id.one_tap_button_view_stub)).inflate();
        this.oneTapButtonController = new OneTapButtonController(this.containerView, 1);
    }
}
