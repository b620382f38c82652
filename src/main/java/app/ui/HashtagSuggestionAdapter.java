/*
 * Fills the rows of a hashtag autocomplete list. Each row is inflated once, and its name and count
 * views are cached in a `HashtagRowHolder` on the view's tag. Every bind shows the tag as "#name",
 * followed by either a lowercase "recent" label or a formatted media count. The adapter registers
 * a single view type, and every row is enabled.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

public final class HashtagSuggestionAdapter extends RowAdapter {
    private final Context context;

    public HashtagSuggestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        Context context = this.context;
        // Only a brand-new row is inflated and given a holder. Recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_autocomplete_hashtag, viewGroup, false);
            HashtagRowHolder holder = new HashtagRowHolder();
            holder.nameView = (TextView) view.findViewById(R.id.row_hashtag_textview_tag_name);
            holder.mediaCountView = (TextView) view.findViewById(R.id.row_hashtag_textview_media_count);
            view.setTag(holder);
        }
        Context rowContext = context;
        HashtagRowHolder tag = (HashtagRowHolder) view.getTag();
        Hashtag hashtag = (Hashtag) item;
        tag.nameView.setText(StringFormatter.format("#%s", hashtag.name));
        // Recent tags show the localized "recent" word in lowercase instead of a count.
        if (hashtag.recent) {
            tag.mediaCountView.setText(rowContext.getResources().getString(R.string.recent).toLowerCase());
        } else {
            tag.mediaCountView.setText(HashtagCountFormatter.formatCount(rowContext.getResources(), hashtag.mediaCount));
        }
        // The count view is made visible on every bind, whichever branch filled it.
        tag.mediaCountView.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public final void bindHeader(RowViewHolder rowViewHolder, final Object item, final Object state) {
        final Hashtag hashtag = (Hashtag) item;
        final Void voidR = (Void) state;
        rowViewHolder.addViewType(0);
    }

    @Override
    public final boolean isEnabled(int i, Object item, Object state) {
        return true;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
