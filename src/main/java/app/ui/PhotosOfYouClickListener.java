/*
 * Sends a tap to an owner that is itself a click listener. Otherwise it opens the people-tagging
 * options modal, with the user id taken from a PrivacyOptionsBuilder owner and null for any other
 * owner.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

/** Opens the "photos of you" settings, or hands the tap to the profile delegate that made it. */
public class PhotosOfYouClickListener implements View.OnClickListener {
    private static final String SETTINGS = "app.ui.PeopleTaggingOptionsFragment";
    public final Object owner;

    public PhotosOfYouClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The delegate check comes first, so an owner that is also a PrivacyOptionsBuilder never
        // opens the modal here.
        if (this.owner instanceof View.OnClickListener) {
            ((View.OnClickListener) this.owner).onClick(view);
            return;
        }
        String userId = this.owner instanceof PrivacyOptionsBuilder ? ((PrivacyOptionsBuilder) this.owner).userSession.userId : null;
        new ModalLauncher(ModalActivity.class, SETTINGS, new Bundle(), view.getContext(), userId).launch(view.getContext());
    }
}
