/*
 * On dismissal, the callback reports true unless the presenter's call helper has been destroyed.
 */
package app.ui;

import android.widget.PopupWindow;

// The auto-accept sheet closed: accepted unless the user cancelled it.
public final class AutoAcceptDismissListener implements PopupWindow.OnDismissListener {
    public final CoBroadcastInvitePresenter presenter;
    public final InviteResultCallback callback;

    public AutoAcceptDismissListener(CoBroadcastInvitePresenter presenter, InviteResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        // The result depends only on mDestroyed at the moment of dismissal.
        this.callback.onResult(!this.presenter.callHelper.mDestroyed);
    }
}
