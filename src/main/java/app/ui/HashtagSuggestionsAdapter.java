/*
 * Holds the hashtag suggestions shown in the carousel. Each row binds as "#" plus the name
 * uppercased in the default locale, and its holder gets the owning controller. addHashtags appends
 * up to 10 entries not already present and notifies.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HashtagSuggestionsAdapter extends RecyclerAdapter {
    public final HashtagStickerController owner;
    public final HashtagSearcher hashtagSearcher;
    /**
     * Backing list; resetSuggestions in the controller clears it directly.
     */
    public final List hashtags;

    public HashtagSuggestionsAdapter(HashtagSearcher hashtagSearcher, HashtagStickerController owner) {
        this.hashtags = new ArrayList();
        this.hashtagSearcher = hashtagSearcher;
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return this.hashtags.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        HashtagViewHolder hashtagHolder = (HashtagViewHolder) holder;
        Hashtag hashtag = (Hashtag) this.hashtags.get(position);
        // For example, the name "sunset" shows as "#SUNSET".
        hashtagHolder.textView.setText(StringFormatter.format("#%s", hashtag.name.toUpperCase(Locale.getDefault())));
        hashtagHolder.hashtag = hashtag;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reel_hashtag, parent, false);
        HashtagViewHolder holder = new HashtagViewHolder(view, this.owner);
        holder.textView.setTypeface(TypefaceProvider.getTypeface(view.getResources()));
        return holder;
    }

    @Override
    public final void onViewRecycled(BaseViewHolder holder) {
        HashtagViewHolder hashtagHolder = (HashtagViewHolder) holder;
        super.onViewRecycled(hashtagHolder);
        // Resets the holder's animator so a reused row starts fresh.
        hashtagHolder.animator.reset();
    }

    public final void addHashtags(List hashtags) {
        // The quota counts only new additions, and duplicates found by contains are skipped
        // without using it. For example, 12 incoming with 3 already listed adds 9; 15 incoming
        // with 2 duplicates stops after 10 additions.
        int maxExtraHashtags = Math.min(hashtags.size(), 10);
        int index = 0;
        int count = 0;
        while (index < hashtags.size() && count < maxExtraHashtags) {
            Hashtag hashtag = (Hashtag) hashtags.get(index);
            if (!this.hashtags.contains(hashtag)) {
                this.hashtags.add(hashtag);
                count++;
            }
            index++;
        }
        notifyDataSetChanged();
    }
}
