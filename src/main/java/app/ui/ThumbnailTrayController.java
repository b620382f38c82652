/*
 * Drives the thumbnail tray's show and hide animation and its contents. A clamped spring between 0
 * and 1 sets the tray's alpha, vertical offset and visibility on each update. showBitmapWhenReady
 * stores a reveal action and runs it at once if the tray is already fully shown, or otherwise when
 * the spring comes to rest at 1. reset clears the pending action and the thumbnails and sends the
 * spring back to 0. addBitmap resets before appending, so the tray holds exactly one thumbnail
 * afterwards.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class ThumbnailTrayController implements SpringListener {

    public final ThumbnailTrayAdapter adapter;
    public final boolean isRtl;
    public final LayoutTransition layoutTransition;
    public final RecyclerView recyclerView;
    private Runnable pendingAction;
    private final Spring spring;

    public ThumbnailTrayController(final ViewStub viewStub, final int imageSize) {
        recyclerView = (RecyclerView) viewStub.inflate();
        adapter = new ThumbnailTrayAdapter(recyclerView.getContext(), imageSize);
        isRtl = LayoutDirectionUtils.isRtl(recyclerView.getContext());
        // Stable ids come from each ThumbnailItem's id through the adapter's getItemId.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CarouselLayoutManager(recyclerView.getContext(), 0, false));
        final int padding = recyclerView.getResources().getDimensionPixelSize(R.dimen.multi_capture_thumbnail_padding);
        recyclerView.setItemAnimator(new ThumbnailItemAnimator(padding, isRtl));
        recyclerView.addOnScrollListener(new ThumbnailScrollListener(this, padding));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setChildDrawingOrderCallback(new ThumbnailDrawingOrder(this));
        final Spring newSpring = SpringSystem.getInstance().createSpring();
        newSpring.clamped = true;
        // The end value starts at 0, which is the hidden state in onSpringUpdate.
        spring = newSpring.addListener(this).setEndValue(0.0);
        layoutTransition = new LayoutTransition();
        // Types 2 and 3 are LayoutTransition.APPEARING and DISAPPEARING. Only the change-driven
        // animations stay enabled, each lasting 250 ms.
        layoutTransition.disableTransitionType(2);
        layoutTransition.disableTransitionType(3);
        layoutTransition.setDuration(250);
    }

    public void addBitmap(final Bitmap bitmap) {
        if (bitmap != null) {
            reset();
            adapter.addThumbnail(bitmap);
        }
    }

    /**
     * For example, in left-to-right layout with range 1000, extent 400 and offset 200, the result
     * is 400, the distance left to scroll to the end. In right-to-left layout an offset of 150
     * gives -150, and an offset of 0 gives 0.
     */
    public static int getHorizontalOffset(final ThumbnailTrayController thumbnailTrayController) {
        if (thumbnailTrayController.isRtl) {
            final int offset = thumbnailTrayController.recyclerView.computeHorizontalScrollOffset();
            if (offset > 0) {
                return -offset;
            }
            return 0;
        }
        final int extent = thumbnailTrayController.recyclerView.computeHorizontalScrollRange() - thumbnailTrayController.recyclerView.computeHorizontalScrollExtent();
        return extent - thumbnailTrayController.recyclerView.computeHorizontalScrollOffset();
    }

    public void showBitmapWhenReady(final Bitmap bitmap) {
        if (bitmap != null) {
            pendingAction = new BitmapRevealRunnable(this, bitmap);
            // The value is compared exactly with 1.0. Only a spring already at the fully shown
            // value runs the action now; otherwise the action waits for onSpringAtRest.
            if (spring.currentValue == 1.0) {
                pendingAction.run();
                pendingAction = null;
                return;
            }
            spring.animateTo(1.0);
        }
    }

    /**
     * Acts only when there are at least two items. For example, with three items the drawable at
     * position 2 is updated. An off-screen holder or a missing drawable leaves nothing to update.
     */
    public void setLastThumbnailProgress(final float progress) {
        final int itemCount = adapter.getItemCount();
        if (itemCount > 1) {
            final ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) recyclerView.findViewHolderForAdapterPosition(itemCount - 1);
            if (viewHolder != null) {
                final ThumbnailDrawable drawable = (ThumbnailDrawable) viewHolder.imageView.getDrawable();
                if (drawable != null) {
                    drawable.progress = progress;
                    drawable.invalidateSelf();
                }
            }
        }
    }

    public void reset() {
        pendingAction = null;
        recyclerView.setLayoutTransition(null);
        adapter.thumbnails.clear();
        // A full refresh is needed because the list was cleared directly, without per-item
        // notifications.
        adapter.notifyDataSetChanged();
        spring.setEndValue(0.0);
    }

    @Override
    public void onSpringAtRest(final Spring spring) {
        // Coming to rest at 0 leaves the action pending until the next show or reset.
        if (spring.currentValue == 1.0 && pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onSpringActivate(final Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(final Spring spring) {
    }

    @Override
    public void onSpringUpdate(final Spring spring) {
        final float value = (float) spring.getCurrentValue();
        recyclerView.setAlpha(value);
        // For example, with height 200 and value 0.25 the tray sits 150 px lower. At value 0 it is
        // invisible but keeps its layout space.
        recyclerView.setTranslationY(recyclerView.getHeight() * (1.0f - value));
        recyclerView.setVisibility(value > 0.0f ? View.VISIBLE : View.INVISIBLE);
    }
}
