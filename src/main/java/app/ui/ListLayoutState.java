/*
 * Builds and binds one kind of row for story items: a horizontal row with a round avatar and a
 * line of text, dimmed once the item is seen. getView builds the row in code the first time,
 * reuses it after that, and finds its parts by child index. bindItem registers the single view
 * type that getViewTypeCount declares. A tap and a long press both pass the item and its position
 * to the story listener, which decides what happens.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

// Binds the story rows of the activity feed: the avatar of who acted and what they did; taps go to the story listener.
public final class ListLayoutState extends BaseRowAdapter<HideableItem, Integer> {
    public final Context context;
    public final UserSession userSession;
    public final StoryActionListener listener;
    public final ImpressionSource impressionSource;

    public ListLayoutState(Context context, UserSession userSession, StoryActionListener listener, ImpressionSource impressionSource) {
        this.context = context;
        this.userSession = userSession;
        this.listener = listener;
        this.impressionSource = impressionSource;
    }

    @Override
    public final View getView(int type, View view, ViewGroup parent, final HideableItem item, final Integer position) {
        // A recycled row is cast back. A null view means a new row is built, with child 0 the
        // avatar and child 1 the text, the order the binding below relies on.
        LinearLayout row = (LinearLayout) view;
        if (row == null) {
            row = new LinearLayout(this.context);
            // The same padding goes on all four sides of the row and on the text's left side, so
            // the text sits one padding away from the avatar.
            int padding = this.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
            row.setPadding(padding, padding, padding, padding);
            int size = this.context.getResources().getDimensionPixelSize(R.dimen.facepile_diameter);
            row.addView(new CircularImageView(this.context), new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(this.context);
            text.setPadding(padding, 0, 0, 0);
            row.addView(text);
        }
        String avatarUrl = item.getAvatarUrl();
        if (avatarUrl != null) {
            ((CircularImageView) row.getChildAt(0)).setUrl(avatarUrl);
        }
        // The text comes from the item's "text" param and falls back to the acting user's name.
        // With neither, the text view is set to null and shows nothing.
        String text = item.getParam("text");
        if (text == null && item.getUser() != null) {
            text = item.getUser().getUsername();
        }
        ((TextView) row.getChildAt(1)).setText(text);
        // Seen items draw at 70% opacity, unseen ones at full.
        row.setAlpha(item.isSeen() ? 0.7f : 1.0f);
        // A null position is passed to the listener as 0.
        final int index = position == null ? 0 : position;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ListLayoutState.this.listener.onStoryItemClick(item, index, null);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                // The listener's return value tells the view whether the long press was consumed.
                return ListLayoutState.this.listener.onStoryLongClick(item, index);
            }
        });
        return row;
    }

    @Override
    public final void bindItem(ItemBinder binder, HideableItem item, Integer position) {
        // Every item uses view type 0, the one type counted by getViewTypeCount.
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
