/*
 * Holds the post, session, composer settings and the rejected product id, and prepares the
 * remove-tag text and its click listener in the constructor. Clicking that listener posts the
 * product id to the post's remove_product_tag endpoint and passes the response to a
 * RejectedTagCallback built with this object.
 */
package com.dalnera.shopping.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.ui.ApiRequest;
import app.ui.CachePolicy;
import app.ui.ComposerSettings;
import app.ui.FeedItem;
import app.ui.HttpMethod;
import app.ui.RejectedTagCallback;
import app.ui.UserSession;
import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

// Tells the owner that a product tag of their post was rejected, and offers to remove it.
public final class RejectedProductTagDialog {
    public final Context context;
    public Object reelViewerFragment;
    public Dialog dialog;
    public final DialogInterface.OnClickListener removeTagClickListener;
    public final FeedItem feedItem;
    public final CharSequence removeTagText;
    public final ComposerSettings composerSettings;
    public final UserSession userSession;
    public final String productTag;
    public TagRemovedListener listener;

    // Told when the rejected tag was removed from the post.
    public interface TagRemovedListener {
        void onTagRemoved(String productId);
    }

    public RejectedProductTagDialog(Context context, ComposerSettings composerSettings, FeedItem feedItem, UserSession userSession, String productId) {
        this.context = context;
        this.composerSettings = composerSettings;
        this.feedItem = feedItem;
        this.userSession = userSession;
        this.productTag = productId;
        this.removeTagText = context.getString(R.string.product_rejected_dialog_remove_tag);
        // The which argument is ignored, so any dialog button given this listener removes the tag.
        this.removeTagClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeTag();
            }
        };
    }

    private void removeTag() {
        // Only the product id goes in the body; the post is identified by the path.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", this.productTag);
        // A post with id 123 gives the path media/123/remove_product_tag/.
        ApiRequest request = new ApiRequest(HttpMethod.POST, "media/" + this.feedItem.getId() + "/remove_product_tag/", params, null, CachePolicy.SkipCache, null);
        request.callback = new RejectedTagCallback(this);
        request.execute();
    }
}
