/*
 * A Drawable that keeps a growing set of media ids known to be loaded. The set is fed by
 * onItemLoaded and by whatever LoadingState is bound. Each draw paints a single circle near the
 * top-right corner, coloured by whether the current id is in that set. bind and onItemLoaded both
 * invalidate, so the mark updates on the next frame.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.HashSet;
import java.util.Set;

// Draws over the story viewer whether the item showing has loaded: a green mark when it has, grey while it hasn't.
public final class ReelLoadingVisualization extends Drawable {
    public final Context context;
    public final BitmapReferenceManager bitmapReferenceManager;
    /**
     * This is the id last taken from the bound state; it stays as it was while the state has no
     * media id.
     */
    public String currentItemId;
    public LoadingState shownState;
    /**
     * Ids are only ever added, so an item once seen as loaded stays green for this drawable's
     * life.
     */
    private final Set<String> loadedItemIds = new HashSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReelLoadingVisualization(Context context, BitmapReferenceManager bitmapReferenceManager) {
        this.context = context;
        this.bitmapReferenceManager = bitmapReferenceManager;
    }

    public void bind(LoadingState shownState) {
        this.shownState = shownState;
        invalidateSelf();
    }

    /**
     * The reel id plays no part in the lookup; ids from every reel share the one set.
     */
    public void onItemLoaded(String reelId, String itemId) {
        this.loadedItemIds.add(itemId);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A null state, or one with a null mediaId, leaves currentItemId unchanged.
        if (this.shownState != null && this.shownState.mediaId != null) {
            this.currentItemId = this.shownState.mediaId;
            if (this.shownState.loaded) {
                this.loadedItemIds.add(this.currentItemId);
            }
        }
        // The radius is a fortieth of the shorter side, so a 1080x1920 box gives 27 px. The centre
        // sits two radii in from the right and top edges.
        float radius = Math.min(bounds.width(), bounds.height()) / 40.0F;
        // setColor also overwrites the paint's alpha, so the alpha set through setAlpha is saved
        // first and restored afterwards.
        int alpha = this.paint.getAlpha();
        this.paint.setColor(this.loadedItemIds.contains(this.currentItemId) ? 0xFF2E7D32 : 0xFF9E9E9E);
        this.paint.setAlpha(alpha);
        canvas.drawCircle(bounds.right - radius * 2, bounds.top + radius * 2, radius, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class LoadingState {
        public String mediaId;
        public boolean loaded;
    }
}
