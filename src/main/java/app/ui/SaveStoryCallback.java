package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import info.greensoft.igplus.R;

// The end of a story item's save to the device: it tells whether the photo or video was saved, takes the progress dialog away and tells the menu's listener.
public final class SaveStoryCallback extends RequestCallback<File> {
    public final FragmentManagerCompat fragmentManager;
    public final DialogInterface.OnDismissListener dismissListener;
    public final Context context;
    public final ReelItem item;

    public SaveStoryCallback(FragmentManagerCompat fragmentManager, DialogInterface.OnDismissListener dismissListener, Context context, ReelItem item) {
        this.fragmentManager = fragmentManager;
        this.dismissListener = dismissListener;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onSuccess(File file) {
        Toast.makeText(this.context, this.item.isVideo() ? R.string.video_saved : R.string.photo_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(ApiError error) {
        Toast.makeText(this.context, R.string.save_story_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        ReelOptionsDialog.notifyDismissed(this.fragmentManager, this.dismissListener);
    }
}
