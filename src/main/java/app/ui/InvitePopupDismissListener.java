/*
 * Reports the outcome once the sheet closes: the presenter's cancel sheet flag mActionTaken
 * becomes the accepted value, and the result callback ignores any later answer.
 */
package app.ui;

import android.widget.PopupWindow;

// The invitation sheet closed: accepted if its confirm button was tapped.
public final class InvitePopupDismissListener implements PopupWindow.OnDismissListener {
    public final CoBroadcastInvitePresenter presenter;
    public final InviteResultCallback callback;

    public InvitePopupDismissListener(CoBroadcastInvitePresenter presenter, InviteResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        this.callback.onResult(this.presenter.cancelSheet.mActionTaken);
    }
}
