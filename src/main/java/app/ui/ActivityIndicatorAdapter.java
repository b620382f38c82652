/*
 * Drives a RecyclerView strip under a direct thread that shows avatars, an activity label and a
 * "Seen" label. All rows live in one ItemList. Each item's getViewType (0 avatar, 1 typing, 2
 * seen) picks the layout in onCreateViewHolder and the branch in onBindViewHolder. The static
 * helpers change that list: addTypingItem copies its state from the first avatar, and
 * updateSeenItem and removeSeenItem act only once the seenItem field has been set.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * RecyclerAdapter for the activity indicator of a direct thread.
 */
public final class ActivityIndicatorAdapter extends RecyclerAdapter {

    /** Item list that drives this adapter. */
    public final ItemList items;

    /** The item representing the typing indicator. */
    public TypingItem typingItem;

    /** The item showing who has seen the thread. */
    public SeenItem seenItem;

    public ActivityIndicatorAdapter(Context context) {
        super();
        // The list is built once and never replaced. getItemCount, getItemViewType and
        // onBindViewHolder all read it by position.
        items = new ItemList(
                ActivityIndicatorItem.class,
                new ActivityIndicatorItemFactory(this));
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the list, so rows added or removed by the static helpers
        // show up in the next layout pass.
        return items.size;
    }

    /**
     * Finds the index of an avatar item whose user ID matches the given key.
     *
     * @return the item index or -1 if not found
     */
    public static int indexOfItemId(ActivityIndicatorAdapter adapter, String id) {
        // This is a linear scan over every row. Only type 0 rows are cast to AvatarItem and
        // compared, so typing and seen rows never match.
        int count = adapter.items.size;
        for (int i = 0; i < count; i++) {
            ActivityIndicatorItem item = (ActivityIndicatorItem) adapter.items.get(i);
            int vp = item.getViewType();
            if (vp == 0) {
                AvatarItem avatar = (AvatarItem) item;
                // The first match wins, so if two avatars share an id, the lower index is
                // returned.
                if (avatar.user.getId().equals(id))
                    return i;
            }
        }
        // The result is -1 when no avatar has the id, including when the list is empty.
        return -1;
    }

    /**
     * Adds a typing indicator item using the activity state of the first avatar item.
     */
    public static void addTypingItem(ActivityIndicatorAdapter adapter) {
        // The activity state comes from item 0; a list that is empty or does not start with an
        // avatar item adds nothing.
        if (adapter.getItemCount() == 0
                || ((ActivityIndicatorItem) adapter.items.get(0)).getViewType() != 0)
            return;
        // The cast is sound because the check above proved that row 0 is an avatar item.
        int activityState = ((AvatarItem) adapter.items.get(0)).activityState;
        // The field keeps a reference to the new item. Each call builds and appends another item,
        // so calling this twice adds two typing rows.
        adapter.typingItem = new TypingItem(activityState);
        adapter.items.add(adapter.typingItem);
    }

    /**
     * Adds, replaces or removes the "Seen" item depending on the current items.
     */
    public static void updateSeenItem(ActivityIndicatorAdapter adapter) {
        // If no seenItem is stored, the list is left as it is.
        if (adapter.seenItem == null) {
            return;
        }
        int count = adapter.getItemCount();
        // In an empty list, the seen item becomes the only row.
        if (count == 0) {
            adapter.items.add(adapter.seenItem);
            return;
        }
        if (count == 1) {
            int vp = ((ActivityIndicatorItem) adapter.items.get(0)).getViewType();
            // A single row that is already a seen row (type 2) is swapped in place for the current
            // seenItem instead of being removed and added.
            if (vp == 2) {
                adapter.items.updateItemAt(0, adapter.seenItem);
                return;
            }
        }
        // Every other case removes the seen item: a list with avatar or typing rows, or a single
        // row that is not a seen row.
        removeSeenItem(adapter);
    }

    /**
     * Removes the "Seen" item from the list.
     */
    public static void removeSeenItem(ActivityIndicatorAdapter adapter) {
        SeenItem item = adapter.seenItem;
        if (item == null)
            return;
        // Removal is by object, using the instance held in the field.
        adapter.items.remove(item);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ActivityIndicatorItem item = (ActivityIndicatorItem) items.get(position);
        // The type is read from the same item that getItemViewType reported, so the holder casts
        // below match the holder that onCreateViewHolder built for that type.
        int vp = item.getViewType();
        switch (vp) {
            case 0: {
                AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
                AvatarItem avatarItem = (AvatarItem) item;
                avatarHolder.avatar.setUrl(avatarItem.user.getProfilePicUrl());
                int state = avatarItem.activityState;
                // State 3 clears the background, so no presence bubble is drawn. Every other state
                // reuses or creates a PresenceBubbleDrawable.
                if (state == 3) {
                    avatarHolder.avatar.setBackground(null);
                    return;
                }
                Drawable bkg = avatarHolder.avatar.getBackground();
                // Holders are recycled, so an avatar view that already has a bubble keeps it, and
                // only a view with no background gets a new one.
                if (bkg == null) {
                    bkg = new PresenceBubbleDrawable(avatarHolder.avatar.getContext());
                    avatarHolder.avatar.setBackground(bkg);
                }
                // setVisible(true, false) shows the bubble without asking the drawable to restart.
                bkg.setVisible(true, false);
                return;
            }
            case 1: {
                FooterLabelViewHolder labelHolder = (FooterLabelViewHolder) holder;
                TypingItem typingItem = (TypingItem) item;
                TextView textView = labelHolder.text;
                View itemView = labelHolder.itemView;
                Context ctx = itemView.getContext();
                // getTextResId throws for any state other than 1, 2 or 3, so a TypingItem must
                // carry one of those states.
                int resId = ActivityIndicatorStrings.getTextResId(typingItem.activityState);
                String text = ctx.getString(resId);
                textView.setText(text);
                return;
            }
            case 2: {
                FooterLabelViewHolder labelHolder = (FooterLabelViewHolder) holder;
                SeenItem seenItem = (SeenItem) item;
                TextView textView = labelHolder.text;
                View itemView = labelHolder.itemView;
                Context ctx = itemView.getContext();
                List users = seenItem.users;
                // isGroup is passed as seenText's group flag. In that branch seenText reads
                // users.get(0), so a group seen item needs at least one user.
                boolean hasActive = seenItem.isGroup;
                String text = ActivityIndicatorText.seenText(ctx, users, hasActive);
                textView.setText(text);
                return;
            }
            // An unknown type binds nothing. onCreateViewHolder has already thrown for such types.
            default:
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.thread_message_activity_indicator_avatar, parent, false);
                return new AvatarViewHolder(view);
            }
            // Types 1 and 2 share the footer label layout and holder. They differ only in the text
            // bound in onBindViewHolder.
            case 1:
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.thread_message_activity_indicator_footer_label, parent, false);
                return new FooterLabelViewHolder(view);
            }
            default:
                // Any other type throws, so a new item type needs a case here and in
                // onBindViewHolder.
                throw new IllegalArgumentException("invalid view type");
        }
    }

    @Override
    public final int getItemViewType(int position) {
        ActivityIndicatorItem item = (ActivityIndicatorItem) items.get(position);
        return item.getViewType();
    }
}
