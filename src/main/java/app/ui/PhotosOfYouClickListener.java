package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

/** Opens the "photos of you" settings from the privacy options, or hands the tap to a profile's delegate. */
public class PhotosOfYouClickListener implements View.OnClickListener {
    public final Object owner;

    public PhotosOfYouClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner instanceof PrivacyOptionsBuilder) {
            PrivacyOptionsBuilder builder = (PrivacyOptionsBuilder) this.owner;
            new ModalLauncher(ModalActivity.class, PeopleTaggingOptionsFragment.class.getName(), new Bundle(),
                    builder.activity, builder.userSession.userId).launch(builder.activity);
        } else if (this.owner instanceof View.OnClickListener) {
            ((View.OnClickListener) this.owner).onClick(view);
        }
    }
}
