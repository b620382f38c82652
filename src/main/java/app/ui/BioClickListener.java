package app.ui;

import android.view.View;

// Taps on the profile bio's translation link: switch between the original bio and its translation.
public final class BioClickListener implements View.OnClickListener {
    private final UserDetailDelegate delegate;

    public BioClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        this.delegate.toggleBioTranslation();
    }
}
