/*
 * Collects builder-style fields about where a call to action was opened, then resolves them to one
 * destination in show. A post carrying canvas JSON opens the canvas screen when the activity is an
 * Activity. Otherwise the link is parsed and launched with the activity as a Context. linkOf
 * supplies the link and falls back to a reel ring's first item when the post gives none.
 * getActionHandler wraps show as a Runnable.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.List;

/** Opens a sponsored post's or story's call to action: its link, from the comments or the story viewer. */
public class CtaController {

    public CtaController(UserSession userSession, Object activity, Object source, Object hostFragment, Object request) {
        this.userSession = userSession;
        this.activity = activity;
        this.source = source;
        this.hostFragment = hostFragment;
        this.request = request;
    }

    public final Object activity;
    public final Object source;
    public final Object request;
    public Object media;
    public int carouselIndex;
    public int feedPosition;
    public Object sourceLocation;
    public Object sourceSize;
    public boolean alwaysExpanded;
    public UserSession userSession;
    public Object hostFragment;
    public Object threadFragment;
    public Object ringState;
    public Object sourceModelInfo;
    public Boolean preloadEnabled;
    public Boolean animationEnabled;
    public int offsetPx;

    public Runnable getActionHandler() {
        return this::show;
    }

    public void populateEmojis(Object p0, Object p1) {
    }

    public CtaController setSourceModelInfo(Object info) {
        this.sourceModelInfo = info;
        return this;
    }

    public CtaController build() {
        return this;
    }

    // Opens the canvas that the post (or the story's first item) carries; else the link of the post (the selected
    // carousel page's when it has one), or of the story's first item.
    public boolean show() {
        // A carousel page is used only when the index is in range and that page has its own link.
        // For example, page 2 of a three-page post with no page link falls back to the post's
        // link.
        String link = linkOf(this.media, this.carouselIndex);
        Media ctaMedia = this.media instanceof Media ? (Media) this.media : null;
        // The ring's first item replaces both the link and the media. An empty ring leaves both
        // null, so show returns false.
        if (link == null && this.ringState instanceof ReelRingState) {
            List<ReelItem> items = ((ReelRingState) this.ringState).getItems();
            link = items.isEmpty() ? null : linkOf(items.get(0).media, -1);
            ctaMedia = items.isEmpty() ? null : items.get(0).media;
        }
        if (ctaMedia != null && ctaMedia.getCanvasJson() != null && this.activity instanceof Activity) {
            CanvasFragment.open((Activity) this.activity, this.userSession, ctaMedia);
            return true;
        }
        if (link == null || !(this.activity instanceof Context)) {
            return false;
        }
        return ActivityLauncher.openUri(Uri.parse(link), (Context) this.activity);
    }

    private static String linkOf(Object item, int carouselIndex) {
        if (!(item instanceof Media)) {
            return null;
        }
        Media media = (Media) item;
        // An index of -1, or any index out of range, skips the page check; the ring fallback
        // passes -1 to get the item's own link.
        if (carouselIndex >= 0 && carouselIndex < media.carouselMedia.size() && media.carouselMedia.get(carouselIndex).getCtaLink() != null) {
            return media.carouselMedia.get(carouselIndex).getCtaLink();
        }
        return media.getCtaLink();
    }
}
