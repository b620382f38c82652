/*
 * Holds the views a feed row binds. Lazy getters inflate a view stub on first call and keep the
 * result, so later calls return the same view. As a carousel state listener, it rebinds the text
 * layouts for its own bound state. The no-argument constructor leaves the context, helpers and
 * flags null or false.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.feed.ui.text.BulletAwareTextView;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

/** The views of a feed row's text section, or of a notice row; optional parts inflate on first use. */
public class NoticeViewHolder implements MediaStateListener {
    public final Context context;
    /**
     * Only read in onStateChanged, where rebinding happens just when it is a FeedTextLayouts.
     */
    public final Object textCache;
    public final boolean likesEnabled;
    public final boolean showComments;
    public final Object commentHelper;
    public final Object likesHelper;
    public View content;
    public ViewStub commentsStub;
    public ViewStub appAttributionStub;
    public ViewStub eventAttributionStub;
    public ViewStub facepileStub;
    public ViewStub hashtagInfoStub;
    public ViewStub headlineStub;
    public ViewStub politicalContextStub;
    public TextView likesText;
    public TextView hashtagInfoText;
    public ImageView facepile;
    public TextView commentsView;
    public TextView appAttributionText;
    public TextView eventAttributionText;
    public TextView ctaView;
    public TextView messageView;
    public TextView buttonView;
    /**
     * The bound post and carousel state; onStateChanged matches the state by identity and needs
     * the item set.
     */
    public FeedItem item;
    public CarouselState state;
    public IgTextLayoutView captionView;

    public NoticeViewHolder() {
        this(null, null, false, false, null, null);
    }

    public NoticeViewHolder(Context context, Object textCache, boolean likesEnabled, boolean showComments,
            Object commentHelper, Object likesHelper) {
        this.context = context;
        this.textCache = textCache;
        this.likesEnabled = likesEnabled;
        this.showComments = showComments;
        this.commentHelper = commentHelper;
        this.likesHelper = likesHelper;
    }

    public TextView getCommentsView() {
        // The cached view also marks the stub as used. ViewStub.inflate detaches the stub, so it
        // must not be inflated a second time. With neither a stub nor a view, the getter returns
        // null.
        if (this.commentsView == null && this.commentsStub != null) {
            this.commentsView = (TextView) this.commentsStub.inflate();
        }
        return this.commentsView;
    }

    public BulletAwareTextView getAppAttributionText() {
        if (this.appAttributionText == null && this.appAttributionStub != null) {
            this.appAttributionText = (TextView) this.appAttributionStub.inflate();
        }
        // The inflated view is cast to the bullet-aware subclass, so the stub's layout must
        // inflate one.
        return (BulletAwareTextView) this.appAttributionText;
    }

    /**
     * Static form of the same lazy pattern, taking the holder explicitly.
     */
    public static TextView getEventAttributionText(NoticeViewHolder holder) {
        if (holder.eventAttributionText == null && holder.eventAttributionStub != null) {
            holder.eventAttributionText = (TextView) holder.eventAttributionStub.inflate();
        }
        return holder.eventAttributionText;
    }

    public IgTextLayoutView getTextView() {
        // The caption view is created only when likesText sits in a ViewGroup. It goes right after
        // likesText, e.g. likesText at child index 2 puts the caption at 3 and moves later
        // siblings down.
        if (this.captionView == null && this.likesText != null && this.likesText.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) this.likesText.getParent();
            this.captionView = new IgTextLayoutView(parent.getContext());
            parent.addView(this.captionView, parent.indexOfChild(this.likesText) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this.captionView;
    }

    @Override
    public void onStateChanged(CarouselState state, int change) {
        // A rebind happens only for change code 4 on this holder's own state, with an item bound
        // and a FeedTextLayouts cache. It uses the state's selected position.
        if (change == 4 && state == this.state && this.item != null && this.textCache instanceof FeedTextLayouts) {
            FeedTextBinder.bindFeedTextLayout(this, this.item, state.selectedPosition, (FeedTextLayouts) this.textCache);
        }
    }

    public static TextView getCtaView(NoticeViewHolder holder) {
        // ctaView is inflated from the headline stub, so the two share one stub.
        if (holder.ctaView == null && holder.headlineStub != null) {
            holder.ctaView = (TextView) holder.headlineStub.inflate();
        }
        return holder.ctaView;
    }
}
