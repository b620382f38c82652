/*
 * Binds a horizontal RecyclerView of media thumbnails to a TrayState and keeps the two in step.
 * The constructor wires the adapter, layout manager, scroll and touch listeners, and a spring
 * animator whose value from 0 to 1 moves the whole layout vertically. It also registers the tray
 * with the TrayState, whose select, show, scroll and reset callbacks refresh the adapter and
 * scroll the list. The static helpers selectItem and showItemMenu take the tray explicitly and
 * read and change the shared selected index held by mediaList.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

import info.greensoft.igplus.R;

import java.util.List;

public final class ThumbnailTray implements ChannelSelectionListener, TrayItemListener {

    /**
     * Spring targets: onSpringUpdate maps 1 to a translation of 0 (fully in place) and 0 to a
     * translation of the layout's full height.
     */
    private static final double ACTIVE_VALUE = 1.0D;
    private static final double INACTIVE_VALUE = 0.0D;

    private final MediaTrayAdapter adapter;
    public final View button;
    public final int buttonShadowWidth;
    public final TouchInterceptorFrameLayout layout;
    public final TrayCallbacks listener;
    private final TrayLayoutManager layoutManager;
    public final ItemMenuPopup previewPopup;
    public final boolean selectable;
    private final SheetAnimator springAnimation;
    /**
     * Written by setVisible and set to true in onItemShown.
     */
    public boolean shown;
    public final ItemAnimatorConfig itemAnimator;
    public final int itemPadding;
    public final TrayState mediaList;
    public final PaintDrawable shadowDrawable;
    public final RecyclerView recyclerView;
    /**
     * Read only by getScrollDistanceToEnd, which measures remaining scroll differently for
     * right-to-left layouts.
     */
    public final boolean reversed;

    public ThumbnailTray(Context context, TouchInterceptorFrameLayout rootView, TrayState mediaList,
                         TrayCallbacks callbacks, boolean selectable) {
        layout = rootView;
        this.mediaList = mediaList;
        // The root layout must contain this id; the cast assumes that view is a RecyclerView.
        recyclerView = (RecyclerView) layout.findViewById(R.id.media_thumbnail_tray);
        listener = callbacks;
        this.selectable = selectable;
        reversed = AccessibilityUtil.isRtlLayout(recyclerView.getContext());
        adapter = new MediaTrayAdapter(context, mediaList, this);
        adapter.setSingleSelection(true);
        layoutManager = new TrayLayoutManager(context, 0, false);
        itemAnimator = new TrayItemAnimator();
        itemAnimator.supportsChangeAnimations = false;
        Resources resources = context.getResources();
        // Adapter updates do not change the RecyclerView's own size, so it need not re-measure
        // itself on each notify call.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(itemAnimator);
        // With this off, drags on the tray are not passed on to a nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        itemPadding = resources.getDimensionPixelSize(R.dimen.media_thumbnail_tray_item_padding);
        buttonShadowWidth = resources.getDimensionPixelSize(R.dimen.media_thumbnail_tray_button_shadow_gradient_width);
        recyclerView.addOnScrollListener(new ThumbnailTrayScrollListener(this));
        recyclerView.addOnScrollListener(new TrayTouchListener(this));
        ViewerComponent viewerComponent = ViewerComponent.getInstance();
        SheetAnimator createSheetAnimator = viewerComponent.createSheetAnimator();
        // Clamping keeps the value between 0 and 1, so the translation in onSpringUpdate stays
        // between 0 and the layout height.
        createSheetAnimator.overshootClamping = true;
        // The spring starts aimed at the inactive value. The setter returns the same animator,
        // which is kept for animateShow and animateHide.
        springAnimation = createSheetAnimator.addListener(this)
                .setEndValue(INACTIVE_VALUE);
        // Once registered, the TrayState callbacks below can fire, so every field they use must
        // already be assigned.
        mediaList.addListener(this);
        previewPopup = new ItemMenuPopup(context);
        button = layout.findViewById(R.id.media_thumbnail_tray_button);
        AvatarViewBuilder helper = new AvatarViewBuilder(button);
        helper.clickListener = new ButtonTapListener(this);
        helper.enabled = true;
        helper.attach();
        shadowDrawable = new PaintDrawable();
        // An empty Rect gives the drawable zero padding.
        shadowDrawable.setPadding(new Rect());
        layout.setTouchListeners(new LayoutChangeListener(this),
                new LayoutDrawListener(this));
        ViewUtils.setOnTouchListener(button, new TrayButtonShadowUpdater(this));
    }

    public final void animateHide(boolean animate) {
        // The flag only chooses between setCurrentValue and setEndValue on the spring; setVisible,
        // by contrast, removes the view from layout.
        if (animate) {
            springAnimation.setCurrentValue(INACTIVE_VALUE);
        } else {
            springAnimation.setEndValue(INACTIVE_VALUE);
        }
    }

    // Horizontal distance left to scroll; in a reversed layout this is the negated scroll offset
    public static int getScrollDistanceToEnd(ThumbnailTray tray) {
        // For example, an offset of 120 returns -120, and an offset of 0 returns 0.
        if (tray.reversed) {
            int offset = tray.recyclerView.computeHorizontalScrollOffset();
            return offset > 0 ? -offset : 0;
        }
        // For example, a range of 1000, an extent of 400 and an offset of 250 give 350.
        return tray.recyclerView.computeHorizontalScrollRange() - tray.recyclerView.computeHorizontalScrollExtent()
                - tray.recyclerView.computeHorizontalScrollOffset();
    }

    public final void animateShow(boolean animate) {
        if (animate) {
            springAnimation.setCurrentValue(ACTIVE_VALUE);
        } else {
            springAnimation.setEndValue(ACTIVE_VALUE);
        }
    }

    // The capture controller hides the tray on leaving review and shows it in a multi-capture review.
    public final void setVisible(boolean visible) {
        shown = visible;
        // GONE takes the layout out of measurement entirely, not just out of sight.
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showItemMenu(ThumbnailTray tray, MediaThumbnailViewHolder holder, int position) {
        // With one item or none, no menu opens.
        if (tray.mediaList.getCount() > 1) {
            ItemMenuPopup popup = tray.previewPopup;
            View view = ((BaseViewHolder) holder).itemView;
            ItemMenuHandler handler = new ItemMenuHandler(tray, position);
            ItemMenuPopup.initPopup(popup);
            // Any previous popup is closed before the handler for the new position is attached.
            popup.dismissIfShowing();
            popup.actionListener = handler;
            popup.trashView.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            PopupTouchListener touchListener = new PopupTouchListener(popup, rect);
            popup.popupWindow.getContentView().setOnTouchListener(touchListener);
            popup.popupWindow.setTouchInterceptor(touchListener);
            // The popup is centered above the thumbnail
            popup.popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, rect.centerX() - popup.menuWidth / 2,
                    rect.top - popup.menuHeight - popup.bottomMargin);
            // Removing any pending hide first leaves one timer, so the popup closes 3000 ms after
            // the last time it was shown.
            popup.popupWindow.getContentView().removeCallbacks(popup.hideRunnable);
            popup.popupWindow.getContentView().postDelayed(popup.hideRunnable, 3000L);
        }
    }

    public static void selectItem(ThumbnailTray tray, int position) {
        // Nothing happens when selection is off, the list is empty, or the position is already
        // selected.
        if (tray.selectable && !tray.mediaList.isEmpty() && position != tray.mediaList.getSelectedIndex()) {
            tray.adapter.setSelectedPosition(tray.mediaList.getSelectedIndex());
            // With rows 3 to 7 visible, position 10 goes through the adapter, while position 5 has
            // its bound holder's stroke turned on directly.
            if (position < tray.layoutManager.findFirstVisibleItemPosition() || position > tray.layoutManager.findLastVisibleItemPosition()) {
                tray.adapter.setSelectedPosition(position);
            } else {
                MediaThumbnailViewHolder holder = (MediaThumbnailViewHolder) tray.recyclerView.findViewHolderForLayoutPosition(position);
                holder.thumbnailView.setStrokeEnabled(true);
            }

            // The new index is stored only after the adapter or holder has been updated.
            tray.mediaList.setSelectedIndex(position);
        }
    }

    @Override
    public final void onSpringUpdate(SheetAnimator animator) {
        float val = (float) animator.getCurrentValue();
        // Example: with a height of 200 and a value of 0.25, the layout is moved 150 px down.
        layout.setTranslationY((1.0F - val) * (float) layout.getHeight());
    }

    @Override
    public final void onItemSelected(TrayItem item, int index) {
        // An empty adapter hides the layout instead of notifying a selection.
        if (adapter.getItemCount() == 0) {
            ViewAnimator.setViewsHidden(true, layout);
        } else {
            adapter.notifyItemSelected(index);
            // The list scrolls only when its content is wider than the viewport, and a negative
            // selected index is skipped.
            if (recyclerView.computeHorizontalScrollRange() > recyclerView.computeHorizontalScrollExtent()) {
                if (mediaList.getSelectedIndex() >= 0) {
                    recyclerView.scrollToPosition(mediaList.getSelectedIndex());
                }
            }
        }
    }

    @Override
    public final void onItemShown(TrayItem item, int index) {
        int count = adapter.getItemCount();
        // A count of 1 means this is the first item, so the layout is revealed and the whole set
        // rebound; otherwise only that row is changed, with payload 1.
        if (count == 1) {
            ViewAnimator.setViewsVisible(true, layout);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(index, 1);
        }
        shown = true;
        // The runnable runs on the next animation frame, after the change above has been laid out.
        recyclerView.postOnAnimation(new PostDrawRunnable(this));
    }

    @Override
    public final void onItemScrolled(TrayItem item, int index) {
        final RecyclerView recyclerView = this.recyclerView;
        // Smooth scrolling is done only when the items overflow the visible width.
        if (recyclerView.computeHorizontalScrollRange() > recyclerView.computeHorizontalScrollExtent()) {
            recyclerView.smoothScrollToPosition(index);
        }
    }

    @Override
    public final void onChannelsUpdated(List items) {
        adapter.notifyDataSetChanged();
        // After a channel change, the list returns to its first item.
        recyclerView.scrollToPosition(0);
        ViewAnimator.setViewsVisible(false, layout);
    }

    /**
     * Required by the spring listener; the tray acts only on updates.
     */
    @Override
    public final void onSpringEndState(SheetAnimator animator) {
    }

    @Override
    public final void onDataReset() {
        // The whole data set is rebound and the layout shown again through ViewAnimator.
        adapter.notifyDataSetChanged();
        ViewAnimator.setViewsHidden(false, layout);
    }

    @Override
    public final void onSpringActivate(SheetAnimator animator) {
    }

    @Override
    public final void onSpringAtRest(SheetAnimator animator) {
    }
}
