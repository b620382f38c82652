package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The capture screen's views as the broadcast's controller uses them: the overlay over the camera and the banner.
public final class LiveCaptureHost {
    public final LiveCaptureViewHolder views;
    public final LiveCaptureHost inner = this;
    public final View overlayView;
    public final LazyViewStub bannerToastStub;
    public Object listener;
    public Object callback;

    public LiveCaptureHost(LiveCaptureViewHolder views) {
        this.views = views;
        this.overlayView = views.rootView.findViewById(R.id.iglive_capture_overlay);
        this.bannerToastStub = LazyViewStub.of(views.rootView, R.id.iglive_banner_toast_stub);
    }
}
