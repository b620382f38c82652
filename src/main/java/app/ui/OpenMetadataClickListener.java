/*
 * Moves from the upload preview to the metadata screen. It starts a HighlightPrefetcher prefetch,
 * then packs the preview's medium and both upload session ids into arguments for a new
 * IGTVUploadMetadataFragment. Finally it swaps that fragment in through FragmentNavigator.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dalnera.common.gallery.Medium;
import com.dalnera.igtv.uploadflow.IGTVUploadMetadataFragment;
import com.dalnera.igtv.uploadflow.IGTVUploadPreviewFragment;

import info.greensoft.igplus.R;

public final class OpenMetadataClickListener implements View.OnClickListener {
    public final IGTVUploadPreviewFragment fragment;

    public OpenMetadataClickListener(IGTVUploadPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.begin(this, 310114022);
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        HighlightPrefetcher.INSTANCE.prefetch();
        Medium medium = this.fragment.medium;
        String sessionId = this.fragment.uploadSession.sessionId;
        String creationSessionId = this.fragment.uploadSession.creationSessionId;
        Bundle bundle = new Bundle();
        // The metadata fragment reads its medium and session ids from these string keys, so any
        // reader must use the same names.
        bundle.putParcelable("igtv_gallery_medium_arg", medium);
        bundle.putString("igtv_session_id_arg", sessionId);
        bundle.putString("igtv_creation_session_id_arg", creationSessionId);
        BaseFragment metadataFragment = new IGTVUploadMetadataFragment();
        metadataFragment.setArguments(bundle);
        navigator.fragment = metadataFragment;

        // The four custom animations are set only above API 21 (Lollipop); on 21 and below none
        // are set before the replace.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            navigator.setCustomAnimations(R.anim.right_in, R.anim.left_nudge, R.anim.right_nudge,
                    R.anim.right_out);
        }

        // Runs last, once the target fragment and the animations are in place on the navigator.
        navigator.replace();

        PerfTracer.end(this, 543086305, token);
    }
}
