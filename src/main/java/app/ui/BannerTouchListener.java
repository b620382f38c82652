package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Takes the touches on an inline banner, so nothing under it gets them; lifting the finger dismisses it.
public final class BannerTouchListener implements View.OnTouchListener {
    public final InlineBannerBuilder banner;

    public BannerTouchListener(InlineBannerBuilder banner) {
        this.banner = banner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            this.banner.dismiss();
        }
        return true;
    }
}
