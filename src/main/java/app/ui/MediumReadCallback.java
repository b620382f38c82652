package app.ui;

import android.net.Uri;
import android.view.View;

// The picked gallery image was read: the inline gallery hands its JPEG on and closes; a failure keeps the original address.
public final class MediumReadCallback extends RequestCallback<Uri> {
    public final InlineGalleryFragment fragment;
    public final View view;
    public final Uri uri;

    public MediumReadCallback(InlineGalleryFragment fragment, View view, Uri uri) {
        this.fragment = fragment;
        this.view = view;
        this.uri = uri;
    }

    @Override
    public void onStart() {
        this.view.setEnabled(false);
    }

    @Override
    public void onSuccess(Uri result) {
        InlineGalleryFragment.finishWithUri(this.fragment, result);
    }

    @Override
    public void onFail(ApiError error) {
        InlineGalleryFragment.finishWithUri(this.fragment, this.uri);
    }

    @Override
    public void onFinish() {
        this.view.setEnabled(true);
    }
}
