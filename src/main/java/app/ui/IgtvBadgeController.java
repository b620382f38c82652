/*
 * Takes a gradient banner's place: it keeps the banner's items and visibility, but shows them only
 * by activating the owning feed controller's entry-point button. Everything a banner would draw is
 * empty: it has no height and no colours, attach and detach do nothing, and it never animates.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.dalnera.igtv.feed.IGTVFeedController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// Shows new long videos as a badge on the action bar's long-video button instead of a banner.
public final class IgtvBadgeController implements GradientBannerHost {
    public final Context context;
    /**
     * Held weakly and empty at first, so setVisible changes no button until an owner is set, or
     * after the controller is collected.
     */
    public WeakReference<IGTVFeedController> owner = new WeakReference<>(null);
    private final List items = new ArrayList();
    private boolean visible;

    public IgtvBadgeController(Context context) {
        this.context = context;
    }

    @Override
    public FeedItem currentItem() {
        // The first stored item is the current one; an empty list gives null.
        return items.isEmpty() ? null : (FeedItem) items.get(0);
    }

    @Override
    public void setItems(List newItems) {
        // Replaces the items rather than appending to them; a null list leaves them empty.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Stored even when there is no controller or button to update.
        this.visible = visible;
        IGTVFeedController controller = owner.get();
        if (controller != null && controller.mEntryPointButton != null) {
            // Active only while visible and holding at least one item; for example, visible with
            // an empty list leaves the button off.
            controller.mEntryPointButton.setActivated(visible && !items.isEmpty());
        }
    }

    @Override
    public boolean shouldAnimate() {
        return false;
    }

    @Override
    public void attachTo(ViewGroup viewGroup) {
    }

    @Override
    public void detachFrom(ViewGroup viewGroup) {
    }

    @Override
    public int bannerHeight() {
        return 0;
    }

    @Override
    public int[] gradientColors() {
        return new int[0];
    }
}
