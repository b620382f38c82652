/*
 * Animates a temporary thumbnail view over the window's decor view, removes it when the animation
 * ends, then runs the callback.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

// Flies a shared media's thumbnail across the window from where it was shown to where the share sheet takes it.
public final class ShareTransitionHelper {
    public static final long DURATION_MS = 250L;

    public void run(Activity activity, Bitmap thumbnail, RectF from, RectF to, final Runnable onEnd) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(thumbnail);
        // The view starts at the source size, cut to whole pixels by the int casts.
        decor.addView(view, new FrameLayout.LayoutParams((int) from.width(), (int) from.height()));
        view.setX(from.left);
        view.setY(from.top);
        // A top-left pivot makes the scaled view grow from the same corner that x and y move, so
        // it lands on the target rectangle.
        view.setPivotX(0.0F);
        view.setPivotY(0.0F);
        // Scale is target size over source size: 100 wide to 200 wide gives 2.0. A zero source
        // size gives 1.0 instead of dividing by zero.
        view.animate().x(to.left).y(to.top)
                .scaleX(from.width() == 0 ? 1.0F : to.width() / from.width())
                .scaleY(from.height() == 0 ? 1.0F : to.height() / from.height())
                .setDuration(DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        decor.removeView(view);
                        view.setVisibility(View.GONE);
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                })
                .start();
    }
}
