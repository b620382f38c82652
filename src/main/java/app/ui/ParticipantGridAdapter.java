/*
 * Adapts a list of participant grid items to a recycler list with stable ids. items is what is
 * displayed, and sourceItems is the list it is rebuilt from. swapItems exchanges two items' order
 * values and re-sorts sourceItems into items. Each item view gets the shared listener when it is
 * created.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalnera.video.videocall.view.VideoCallParticipantGridItemView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantGridAdapter extends RecyclerAdapter {
    
    public final ParticipantGridListener listener;

    
    /**
     * swapItems replaces this list with the sorted result rather than editing it.
     */
    public List items;

    
    public final List sourceItems;

    public ParticipantGridAdapter(ParticipantGridListener listener) {
        this.items = new ArrayList();
        this.sourceItems = new ArrayList();
        this.listener = listener;
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void bindViewHolder(ItemPosition itemPosition, int position) {
        final ParticipantViewHolder participantViewHolder = (ParticipantViewHolder)itemPosition;
        final ParticipantGridItem item = this.getItem(position);
        if (item != null) {
            participantViewHolder.bind(item);
        }
    }

    @Override
    public final ItemPosition createHolder(ViewGroup viewGroup, int viewType) {
        final VideoCallParticipantGridItemView itemView = (VideoCallParticipantGridItemView)LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_videocall_participant_view, viewGroup, false);
        itemView.listener = this.listener;
        return new ParticipantViewHolder(itemView);
    }

    public final ParticipantGridItem getItem(int index) {
        // Returns null for an empty list, for index -1 or for an index past the end, so callers
        // can pass a not-found result straight in.
        if (this.getItemCount() == 0 || index == -1 || index >= this.getItemCount()) {
            return null;
        }
        return (ParticipantGridItem) this.items.get(index);
    }

    
    public final ParticipantGridItem findItemByUser(ParticipantKey user) {
        // The first item with a matching id wins, and the result is null when none matches.
        for (final ParticipantGridItem next : (List<ParticipantGridItem>) this.items) {
            if (next.key.getId().equals(user.getId())) {
                return next;
            }
        }
        return null;
    }

    
    /**
     * Compares with equals and returns the first matching index, or -1 when the item is absent.
     */
    public final int indexOf(ParticipantGridItem gridItem) {
        for (int itemCount = this.getItemCount(), i = 0; i < itemCount; ++i) {
            if (gridItem.equals(this.items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final boolean swapItems(int fromPosition, int toPosition) {
        final ParticipantGridItem item = this.getItem(fromPosition);
        final ParticipantGridItem item2 = this.getItem(toPosition);
        if (item == null || item2 == null) {
            return false;
        }
        // The swap changes item objects reached through items, so it shows only if the same
        // objects are held in sourceItems, which is the list that gets sorted.
        final int swappedOrder = item.order;
        item.order = item2.order;
        item2.order = swappedOrder;
        // Example: orders 1 and 3 become 3 and 1 before the list is rebuilt.
        this.items = ParticipantGridListener.sortByOrder(this.sourceItems);
        this.notifyDataSetChanged();
        return true;
    }

    @Override
    public final long getItemId(int position) {
        final ParticipantGridItem item = this.getItem(position);
        if (item == null) {
            return -1L;
        }
        // The id is the hash of the participant's id string, so it stays the same across swaps;
        // out-of-range positions get -1.
        return item.key.getId().hashCode();
    }
}
