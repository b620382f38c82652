package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

// A story's slider sticker views, inflated from their stub on first use; takes the touches that start on an interactive slider.
public final class SliderStickerHolder implements View.OnTouchListener {
    public final ViewStub stub;
    public final Context rootView;
    public View container;
    public TouchInterceptorFrameLayout touchContainer;
    public ImageView sliderImage;
    public View particleView;
    public SliderSticker sticker;
    public SliderParticles particles;
    private final Rect hitRect = new Rect();

    public SliderStickerHolder(ViewStub stub) {
        this.stub = stub;
        this.rootView = stub.getContext();
    }

    public final void hide() {
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }
    }

    public final void reset() {
        hide();
        this.sticker = null;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.sticker == null || !this.sticker.slider.interactive || this.sliderImage == null) {
            return false;
        }
        this.sliderImage.getHitRect(this.hitRect);
        boolean claimed = event.getActionMasked() == MotionEvent.ACTION_DOWN && this.hitRect.contains((int) event.getX(), (int) event.getY());
        if (claimed) {
            // The slider keeps the gesture it claims: the story pager takes no sideways move from it.
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return claimed;
    }
}
