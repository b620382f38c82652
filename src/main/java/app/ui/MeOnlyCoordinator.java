package app.ui;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

// Taps on the "only me" archive's grid: a tapped post offers to go back onto the profile (as the post menu does for
// an archived post of one's own), and leaves the archive's list.
public final class MeOnlyCoordinator implements ShoppingCallback {
    public final MeOnlyArchiveSection section;
    public final UserSession session;
    public final FragmentActivity activity;

    public MeOnlyCoordinator(MeOnlyArchiveSection section, UserSession session, FragmentActivity activity) {
        this.section = section;
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onGridMediaClicked(final Media media, int position) {
        CharSequence[] items = {this.activity.getString(R.string.media_options_add_to_profile)};
        new AlertDialog.Builder(this.activity).setItems(items, (dialog, which) -> {
            ArchiveUtils.setArchiveStatus(this.session, media, ArchiveStatus.DEFAULT, this.activity, FragmentManagerCompat.of(this.activity));
            this.section.gridSection.media.remove(media);
            this.section.updateModels();
        }).show();
    }
}
