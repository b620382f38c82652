package app.ui;

import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import java.lang.ref.WeakReference;

// Slides the label of a video's tags indicator away, if its icon view is still there.
public final class VideoTagsAnimator {
    public WeakReference iconViewRef;

    public final void slideOut() {
        SlideInAndOutIconView iconView = this.iconViewRef == null ? null : (SlideInAndOutIconView) this.iconViewRef.get();
        if (iconView != null) {
            iconView.slideOutLabel();
        }
    }
}
