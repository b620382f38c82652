/*
 * A click handler for the original photos row: each tap opens the "/accounts/original_photos/" web
 * page with the activity and session held by the options builder, titled by the original photo
 * string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The original photos row opens its page.
public final class OriginalPhotoClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public OriginalPhotoClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/accounts/original_photos/", R.string.gdpr_original_photo);
    }
}
