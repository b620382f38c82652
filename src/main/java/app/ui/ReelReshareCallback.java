/*
 * Callback for the reel reshare request scheduled by ReelReshareClickListener. It shows the
 * loading dialog on start, dismisses it on finish and shows a generic error toast on failure. On
 * success it takes the cached media file and opens the reshare camera fragment in a transparent
 * modal, passing the entry point, media id and file path in a Bundle.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dalnera.modal.TransparentModalActivity;

import info.greensoft.igplus.R;

import java.io.File;

public final class ReelReshareCallback extends AsyncTaskCallback {
    public final ReelReshareClickListener parent;
    public final LoadingDialog progressDialog;

    public ReelReshareCallback(ReelReshareClickListener listener, LoadingDialog dialog) {
        this.parent = listener;
        this.progressDialog = dialog;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(parent.host.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        // The request's result must be a File. Its absolute path is what the camera fragment
        // receives.
        File cachedMediaFile = (File) result;
        // The listener's host must be a MessageContentBase to reach the thread host and its
        // fragment.
        DirectThreadHost presenter = ((MessageContentBase) parent.host).threadHost;
        String mediaId = parent.user.getMediaId();
        String filePath = cachedMediaFile.getAbsolutePath();
        DirectThreadFragment fragment = presenter.fragment;
        DirectPlugin.instance.get();
        Bundle bundle = new Bundle();
        bundle.putString("DirectFragment.ENTRY_POINT", "reel_reshare_direct_tap");
        bundle.putString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_ID", mediaId);
        bundle.putString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_FILE_PATH", filePath);
        // The nearest Activity is found from the fragment's context and is passed to the launcher
        // along with the session's user id.
        Activity activity = ContextHelper.findContextOfType(fragment.getContext(), Activity.class);
        new ModalLauncher(TransparentModalActivity.class, "direct_reel_mention_reshare_fragment", bundle, activity, fragment.session.userId)
                .setModule(fragment.module).launch(fragment.getContext());
    }

    @Override
    public final void onFinish() {
        // Dismissal happens in onFinish, which pairs with the show in onStart.
        progressDialog.dismiss();
    }

    @Override
    public final void onStart() {
        progressDialog.show();
    }
}
