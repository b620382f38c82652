package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.ui.widget.bannertoast.BannerToast;

// The banner toast of a live story page ("paused"), inflated from its stub on first use.
public final class PausedToastHolder {
    private final ViewStub stub;
    private BannerToast toast;

    public PausedToastHolder(ViewStub stub) {
        this.stub = stub;
    }

    public final boolean isShowing() {
        return this.toast != null && this.toast.getVisibility() == View.VISIBLE;
    }

    public final View getToast() {
        if (this.toast == null) {
            this.toast = (BannerToast) this.stub.inflate();
        }
        return this.toast;
    }

    public final void hide() {
        if (isShowing()) {
            BannerToast.hide(this.toast);
        }
    }
}
