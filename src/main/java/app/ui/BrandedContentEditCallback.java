package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

// The answer to a story item's partner tag edit: the media takes the new tag and the viewer redraws it, or the failure is told; then the menu's listener hears the menu is done.
public final class BrandedContentEditCallback extends RequestCallback<ReelEditResponse> {
    public final BrandedContentEditHelper helper;
    public final DialogInterface.OnDismissListener dismissListener;
    public final ReelViewerFragment fragment;

    public BrandedContentEditCallback(BrandedContentEditHelper helper, DialogInterface.OnDismissListener dismissListener, ReelViewerFragment fragment) {
        this.helper = helper;
        this.dismissListener = dismissListener;
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        PopupManager.showProgressDialog(this.helper.fragmentManager);
    }

    @Override
    public void onSuccess(ReelEditResponse response) {
        this.helper.media.branding = this.helper.tag;
        if (this.fragment != null) {
            this.fragment.onItemUpdated(this.helper.media);
        }
    }

    @Override
    public void onFail(ApiError error) {
        Toast.makeText(this.helper.context, R.string.request_failed_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        ReelOptionsDialog.notifyDismissed(this.helper.fragmentManager, this.dismissListener);
    }
}
