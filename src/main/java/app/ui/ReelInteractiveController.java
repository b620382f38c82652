/*
 * Tracks which mention or sticker is open over the story and passes taps to the ReelViewerFragment
 * host. The point overload hit-tests the active page's mention overlay and, on a hit, hands the
 * mention's bounds to the host. The mention overload records the tap point, marks the mention
 * active and reports it. showSticker marks a sticker active and dismiss clears both. After dismiss
 * with clearListener the host is dropped and both handleTap methods return false.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.reels.viewer.ReelViewGroup;

// Handles taps on a story's interactive parts (mentions, hashtags, locations, stickers): keeps the one being shown
// and hands taps on to the viewer; a tap at a point of the current page goes to the mention there.
public final class ReelInteractiveController implements TapHandler {
    public final Context context;
    public final ReboundViewPager viewPager;
    public ReelViewerFragment host;
    public ReelMention activeMention;
    public ReelSticker activeSticker;
    public int tapX;
    public int tapY;
    public long mediaPosition;
    private boolean interacting;

    public ReelInteractiveController(Context context, ReboundViewPager viewPager, ReelViewerFragment host) {
        this.context = context;
        this.viewPager = viewPager;
        this.host = host;
    }

    public boolean handleTap(ReelMention mention, int x, int y, int width, TextureView texture, IgProgressImageView image) {
        // A null host, as left after dismiss with clearListener, makes the tap unhandled.
        if (mention == null || this.host == null) {
            return false;
        }
        // The tap point is the mention's top centre, so x 100, width 40 and y 300 give (120, 300).
        this.tapX = x + width / 2;
        this.tapY = y;
        // The viewer pauses, and closes what was open, while the mention's screen or dialog shows; a product without an
        // id, or on an item without media, opens nothing (onInteractiveStickerTapped), and the story plays on.
        if (mention.type != ReelContextType.PRODUCT
                || mention.getProduct().getId() != null && this.host.currentReel.getCurrentItem().media != null) {
            this.host.onStickerTapped(this.host.currentReel.reel, this.host.currentReel.getCurrentItem(),
                    new StickerTapInfo(String.valueOf(mention.position), mention.type.name(), this.tapX, this.tapY));
            this.activeMention = mention;
            this.interacting = true;
        }
        // Reached whichever way the test went, and the tap is then reported as handled.
        this.host.onInteractiveStickerTapped(mention);
        return true;
    }

    @Override
    public boolean handleTap(float x, float y) {
        View page = this.viewPager.activeView;
        // Unhandled when there is no active page or the page's tag is not a ReelViewerHolder.
        if (this.host == null || page == null || !(page.getTag() instanceof ReelViewerHolder)) {
            return false;
        }
        ReelViewerHolder holder = (ReelViewerHolder) page.getTag();
        ReelViewGroup overlay = holder.mentionOverlay;
        if (overlay == null) {
            return false;
        }
        int[] pagerLocation = new int[2];
        int[] overlayLocation = new int[2];
        this.viewPager.getLocationOnScreen(pagerLocation);
        overlay.getLocationOnScreen(overlayLocation);
        // Converts the tap from pager coordinates to overlay coordinates. For example, tap x 50
        // with the pager at screen x 0 and the overlay at screen x 20 gives overlay x 30.
        int overlayX = Math.round(x) + pagerLocation[0] - overlayLocation[0];
        int overlayY = Math.round(y) + pagerLocation[1] - overlayLocation[1];
        Rect area = new Rect();
        // Children are walked from last to first, so where mentions overlap, the one drawn on top
        // wins. Hidden children and children that are not mentions are skipped.
        for (int i = overlay.getChildCount() - 1; i >= 0; i--) {
            View child = overlay.getChildAt(i);
            if (child.getTag() instanceof ReelMention && child.getVisibility() == View.VISIBLE) {
                child.getHitRect(area);
                if (area.contains(overlayX, overlayY)) {
                    // Only the first hit is passed on, with its hit rectangle's left, top and
                    // width, and the host's answer is returned as it is.
                    return this.host.onInteractiveTap((ReelMention) child.getTag(), area.left, area.top, area.width(), holder.textureView, holder.imageView);
                }
            }
        }
        return false;
    }

    public void showSticker(ReelSticker sticker, int x, int y, long mediaPosition, TextureView texture, IgProgressImageView image) {
        this.activeSticker = sticker;
        this.tapX = x;
        this.tapY = y;
        this.mediaPosition = mediaPosition;
        this.interacting = true;
    }

    /**
     * Clears the mention and the sticker together, so isActive and isInteracting both become
     * false.
     */
    public void dismiss(boolean animate, boolean clearListener) {
        this.activeMention = null;
        this.activeSticker = null;
        this.interacting = false;
        if (clearListener) {
            this.host = null;
        }
    }

    public boolean isInteracting() {
        return this.interacting;
    }

    /**
     * True while a mention or sticker is stored. isInteracting reads the flag instead, and both
     * are reset by dismiss.
     */
    public boolean isActive() {
        return this.activeMention != null || this.activeSticker != null;
    }
}
