/*
 * Turns a rounded image view into a drag preview of the original view. It rounds the corners by a
 * dimension resource, sets 80% opacity and puts a bordered background behind it. It then shows a
 * bitmap made from the original's drawing cache and sizes the view to that bitmap, pinned
 * top-left.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;

import info.greensoft.igplus.R;

public final class DragSnapshotPreview extends DragPreview {
    public DragSnapshotPreview(View original, float x, float y) {
        super(original, x, y);
    }

    @Override
    public final void styleSnapshot(RoundedCornerImageView roundedCornerImageView, Context context) {
        roundedCornerImageView.setRadius(context.getResources().getDimensionPixelSize(R.dimen.draggable_corner_radius));
        // Image alpha is on a 0 to 255 scale, so 204 gives 80% opacity.
        roundedCornerImageView.setAlpha(204);

        roundedCornerImageView.setBackgroundDrawable(ColorResources.getDrawable(context, R.drawable.draggable_rounded_border_whiteout));

        View original = getViewReference().get();
        original.setDrawingCacheEnabled(true);
        roundedCornerImageView.setImageBitmap(Bitmap.createBitmap(original.getDrawingCache()));
        original.setDrawingCacheEnabled(false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(roundedCornerImageView.getDrawable().getIntrinsicWidth(), roundedCornerImageView.getDrawable().getIntrinsicHeight(), Gravity.TOP | Gravity.LEFT);

        roundedCornerImageView.setLayoutParams(params);
    }
}
