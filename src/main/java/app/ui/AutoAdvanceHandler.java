package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Moves the business splash's pager on by one page when its delayed message comes, unless the view is gone.
public final class AutoAdvanceHandler extends Handler {
    private final BusinessAccountSplashFragment fragment;

    public AutoAdvanceHandler(BusinessAccountSplashFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 && this.fragment.pager != null && this.fragment.currentPage < this.fragment.pageCount - 1) {
            this.fragment.pager.setCurrentPage(this.fragment.currentPage + 1);
        }
    }
}
