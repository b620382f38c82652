package app.ui;

import android.content.DialogInterface;

import com.dalnera.igtv.uploadflow.IGTVUploadMetadataFragment;

// The cover picker's choice: the first item (camera roll) picks a photo, the second picks a frame of the video.
public final class CoverSourceClickListener implements DialogInterface.OnClickListener {
    private final IGTVUploadMetadataFragment fragment;

    public CoverSourceClickListener(IGTVUploadMetadataFragment fragment, String[] items) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.fragment.pickCoverPhoto();
        } else {
            this.fragment.pickCoverFrame();
        }
    }
}
