/*
 * Tracks one delete request for a media item: onStart shows a deleting progress dialog on the post
 * menu's host and onFinish dismisses it. onFail shows a toast whose text depends on whether the
 * item is a profile photo, and onSuccess marks the item deleted and updates its owner's counts.
 * The dialog is built once in the constructor, so the same instance is shown and then dismissed.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class DeleteMediaCallback extends RequestCallback
{

    private final Media feedItem;
    private final boolean isMedia;
    private final ProgressDialogFragment progressDialog;
    public final PostActionMenu target;

    public DeleteMediaCallback(PostActionMenu postactionmenu, Media mediaitem)
    {
        target = postactionmenu;
        feedItem = mediaitem;
        // Whether the item is a profile photo is read once here, and onSuccess uses this cached
        // flag to decide whether the post count changes.
        isMedia = feedItem.isProfilePhoto();
        progressDialog = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDeleting", true);
        progressDialog.setArguments(bundle);
    }

    @Override
    public final void onFail(ApiError apierror)
    {
        int i = PerfTracer.startTrace(this, -1581399412);
        if (feedItem.isProfilePhoto())
        {
            Toast.makeText(target.activity, R.string.delete_profile_photo_failed, Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(target.activity, R.string.delete_media_post_failed, Toast.LENGTH_SHORT).show();
        }
        PerfTracer.endTrace(this, -1569373831, i);
    }

    @Override
    public final void onFinish()
    {
        int i = PerfTracer.startTrace(this, 204972192);
        progressDialog.dismiss();
        PerfTracer.endTrace(this, 1916039530, i);
    }

    @Override
    public final void onStart()
    {
        int i = PerfTracer.startTrace(this, -1027627104);
        progressDialog.show(target.listHost, "ProgressDialog");
        PerfTracer.endTrace(this, 48025658, i);
    }

    @Override
    public final void onSuccess(Object result)
    {
        int i = PerfTracer.startTrace(this, 1620299330);
        feedItem.deleteState = 1;
        feedItem.onDeleted();
        User user = feedItem.getUser();
        // Profile photos are not counted as posts here, so only other media lower the user's post
        // count; the counts are refreshed either way.
        if (!isMedia)
        {
            user.decrementPostCount();
        }
        user.refreshCounts();
        PerfTracer.endTrace(this, 1925482801, i);
    }
}
