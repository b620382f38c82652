/*
 * Each drawable id is turned into a bitmap once, and the bitmaps are handed to the particles in
 * turn. So count particles share at most drawableIds.length bitmaps. The root's window position is
 * taken once, at construction.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// A burst of confetti over an anchor view: its particles, drawn from the given pictures in turn, in a view laid over the
// anchor's screen (its root) for the burst's duration.
public final class ConfettiBurst {
    public final ViewGroup container;
    public final List particles = new ArrayList();
    /**
     * Filled once in the constructor from the root's position in its window. It does not follow
     * later moves of the root.
     */
    public final int[] containerLocation = new int[2];
    public final Random random = new Random();
    public final long duration;
    /**
     * Null when no burst view is attached. ConfettiEndListener removes the view from the container
     * and sets this back to null.
     */
    public ConfettiView particleView;
    public ValueAnimator animator;

    public ConfettiBurst(View anchorView, int count, int[] drawableIds, long duration) {
        this.container = (ViewGroup) anchorView.getRootView();
        this.container.getLocationInWindow(this.containerLocation);
        this.duration = duration;
        Resources resources = anchorView.getResources();
        Bitmap[] bitmaps = new Bitmap[drawableIds.length];
        for (int i = 0; i < drawableIds.length; i++) {
            bitmaps[i] = toBitmap(resources.getDrawable(drawableIds[i], null));
        }
        // Pictures cycle by index: with 3 ids and 7 particles, the particles get pictures 0, 1, 2,
        // 0, 1, 2, 0. drawableIds needs at least one entry whenever count is above zero, since the
        // index is taken modulo its length.
        for (int i = 0; i < count; i++) {
            this.particles.add(new ConfettiParticle(bitmaps[i % bitmaps.length]));
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // failing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
