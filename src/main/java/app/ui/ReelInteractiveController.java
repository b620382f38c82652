package app.ui;

import android.content.Context;
import android.view.TextureView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.reels.fragment.ReelViewerFragment;

// Handles taps on a story's interactive parts (mentions, hashtags, locations, stickers): keeps the one being shown
// and hands taps on to the viewer.
public final class ReelInteractiveController {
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
        if (mention == null || this.host == null) {
            return false;
        }
        this.activeMention = mention;
        this.tapX = x + width / 2;
        this.tapY = y;
        this.interacting = true;
        this.host.onInteractiveStickerTapped(mention);
        return true;
    }

    public void showSticker(ReelSticker sticker, int x, int y, long mediaPosition, TextureView texture, IgProgressImageView image) {
        this.activeSticker = sticker;
        this.tapX = x;
        this.tapY = y;
        this.mediaPosition = mediaPosition;
        this.interacting = true;
    }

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

    public boolean isActive() {
        return this.activeMention != null || this.activeSticker != null;
    }
}
