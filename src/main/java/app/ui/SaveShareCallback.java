package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import info.greensoft.igplus.R;

// The end of a story item's save for sharing as a post: the saved photo or video goes to the screen's gallery callbacks, as a picked one would; a failure is told.
public final class SaveShareCallback extends RequestCallback<File> {
    public final FragmentManagerCompat fragmentManager;
    public final DialogInterface.OnDismissListener dismissListener;
    public final ReelItem item;
    public final OptionsCallbacks optionsCallbacks;
    public final Activity activity;

    public SaveShareCallback(FragmentManagerCompat fragmentManager, DialogInterface.OnDismissListener dismissListener, ReelItem item, OptionsCallbacks optionsCallbacks, Activity activity) {
        this.fragmentManager = fragmentManager;
        this.dismissListener = dismissListener;
        this.item = item;
        this.optionsCallbacks = optionsCallbacks;
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        if (this.optionsCallbacks == null) {
            return;
        }
        if (this.item.isVideo()) {
            this.optionsCallbacks.onVideoSelected(Uri.fromFile(file), 0, false, null);
        } else {
            this.optionsCallbacks.onPhotoSelected(Uri.fromFile(file), 0, 0, false, null);
        }
    }

    @Override
    public void onFail(ApiError error) {
        Toast.makeText(this.activity, R.string.save_story_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        ReelOptionsDialog.notifyDismissed(this.fragmentManager, this.dismissListener);
    }
}
