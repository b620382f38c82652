/*
 * Keeps the hashtags and a loaded flag. refresh rebuilds every row from them: a loading row first
 * while nothing has loaded, then one follow row per hashtag.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;

// A list of hashtags with their follow buttons, and a spinner until the list has come.
public final class HashtagListAdapter extends BaseSectionAdapter {
    public final List<Hashtag> hashtags = new ArrayList<>();
    /**
     * Set only by setHashtags here, so the spinner shows until the first list arrives.
     */
    public boolean loaded;
    private final FollowHashtagItemBinder rowBinder;
    private final HashtagLoadingItemBinder loadingBinder;

    public HashtagListAdapter(Context context, HashtagHeaderListener listener) {
        this.rowBinder = new FollowHashtagItemBinder(context, listener);
        this.loadingBinder = new HashtagLoadingItemBinder(context);
        init(this.rowBinder, this.loadingBinder);
    }

    public static void refresh(HashtagListAdapter adapter) {
        adapter.clearItems();
        if (!adapter.loaded) {
            // The loading row has no model, so null is passed as its item.
            adapter.addItem(null, adapter.loadingBinder);
        }
        for (Hashtag hashtag : adapter.hashtags) {
            adapter.addItem(hashtag, adapter.rowBinder);
        }
        // Called once after all rows are added, so the list view updates once per refresh.
        adapter.updateListView();
    }

    public void setHashtags(List<Hashtag> list) {
        this.loaded = true;
        this.hashtags.clear();
        // The caller's list is copied, so later changes to it don't appear; an empty list shows no
        // rows and no spinner.
        this.hashtags.addAll(list);
        refresh(this);
    }
}
