/*
 * Backs out of the share-later screen when run; a fragment no longer attached has no activity, so
 * nothing happens then.
 */
package app.ui;

// Once a share-later share succeeded, its screen closes.
public final class ShareSuccessCallback implements Runnable {
    public final ShareLaterCallback callback;

    public ShareSuccessCallback(ShareLaterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.fragment.getActivity() != null) {
            this.callback.fragment.getActivity().onBackPressed();
        }
    }
}
