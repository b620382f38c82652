/*
 * Builds an activity feed row of circular profile pictures, one for each user in
 * StoryRowItem.users, in a LinearLayout with its default horizontal orientation.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

// Binds a story row of the activity feed: one avatar for each user it names.
public final class StoryRowBinder extends BaseRowAdapter<StoryRowItem, Object> {
    private final Context context;
    private final FeedLifecycleListener listener;

    public StoryRowBinder(Context context, FeedLifecycleListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int type, View view, ViewGroup parent, StoryRowItem item, Object state) {
        // A recycled LinearLayout is reused but emptied first, so no avatars from the previous
        // item remain; any other view is replaced by a new layout.
        LinearLayout row = view instanceof LinearLayout ? (LinearLayout) view : new LinearLayout(this.context);
        row.removeAllViews();
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        int size = this.context.getResources().getDimensionPixelSize(R.dimen.facepile_diameter);
        row.setPadding(padding, padding, padding, padding);
        // Each avatar is facepile_diameter square and followed by a row_padding right margin. For
        // example, with 16px padding and three users, the row holds three avatars each followed by
        // a 16px gap, inside 16px padding on every side. An empty user list gives a padded empty
        // row.
        for (User user : item.users) {
            CircularImageView avatar = new CircularImageView(this.context);
            avatar.setUrl(user.getProfilePicUrl());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = padding;
            row.addView(avatar, params);
        }
        return row;
    }

    @Override
    public final void bindItem(ItemBinder binder, StoryRowItem item, Object state) {
        // Always view type 0, consistent with getViewTypeCount returning 1.
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
