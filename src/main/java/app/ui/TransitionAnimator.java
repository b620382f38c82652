package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The media viewer's open and close: the media grows from the message's bubble (its on-screen bounds in tempRect) to
 * the whole screen while the background darkens, or shrinks back into it while the background clears.
 */
public final class TransitionAnimator {
    // The source view's visible bounds, filled by the caller's getGlobalVisibleRect just before animate.
    public static final Rect tempRect = new Rect();
    private static final long DURATION_MS = 250;

    private TransitionAnimator() {
    }

    public static void animate(Context context, MediaViewerViews views, ViewGroup root, float backgroundAlpha, boolean opening,
            boolean fillScreen, final FinishCallback callback) {
        View media = views.scalableContainer;
        int width = root.getWidth() > 0 ? root.getWidth() : ViewUtils.getScreenWidth(context);
        int height = root.getHeight() > 0 ? root.getHeight() : ViewUtils.getScreenHeight(context);
        // A story fills the screen, so it scales on both sides; other media keep their shape and scale by width.
        float scaleX = tempRect.width() / (float) width;
        float scaleY = fillScreen ? tempRect.height() / (float) height : scaleX;
        float dx = tempRect.centerX() - width / 2f;
        float dy = tempRect.centerY() - height / 2f;
        media.setPivotX(width / 2f);
        media.setPivotY(height / 2f);
        if (opening) {
            media.setScaleX(scaleX);
            media.setScaleY(scaleY);
            media.setTranslationX(dx);
            media.setTranslationY(dy);
            views.background.setAlpha(0f);
            views.background.animate().alpha(backgroundAlpha).setDuration(DURATION_MS).start();
            media.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION_MS)
                    .withEndAction(callback::onFinish).start();
        } else {
            views.background.animate().alpha(0f).setDuration(DURATION_MS).start();
            media.animate().scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy).setDuration(DURATION_MS)
                    .withEndAction(callback::onFinish).start();
        }
    }
}
