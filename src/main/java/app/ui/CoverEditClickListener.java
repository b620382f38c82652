/*
 * Handles a tap on the cover control of the upload metadata screen. It logs an analytics event and
 * lets the fragment prepare for a cover edit. It then shows a cancelable dialog with two cover
 * sources, camera roll and video frame, and leaves the choice to CoverSourceClickListener.
 */
package app.ui;

import android.view.View;

import com.dalnera.igtv.uploadflow.IGTVUploadMetadataFragment;

import info.greensoft.igplus.R;

public final class CoverEditClickListener extends ClickAndLongClickListener {
    public final IGTVUploadMetadataFragment fragment;

    public CoverEditClickListener(IGTVUploadMetadataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemClick(View view) {
        AnalyticsTracker.log(IgtvUploadEvents.create(this.fragment.uploadSession, "igtv_composer_edit_cover").build(),
                AnalyticsPriority.REGULAR);
        IGTVUploadMetadataFragment.prepareForCoverEdit(this.fragment);
        IGTVUploadMetadataFragment fragment = this.fragment;

        String[] items = new String[]{fragment.getString(R.string.igtv_cover_picker_camera_roll),
                fragment.getString(R.string.igtv_cover_picker_video)};

        // The same label array goes to CoverSourceClickListener together with the fragment.
        new DialogBuilder(fragment.getContext()).setTitle(R.string.igtv_upload_cover_photo).setItems(items, new CoverSourceClickListener(fragment, items)).
                setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        // Returning true reports the tap as handled.
        return true;
    }
}
