/*
 * Shows each friends list in items as a card with its title and its first user's picture, and
 * hands a tapped list to the chooser's callbacks. The list is public and filled by its owner,
 * which must tell the adapter after changing it; the adapter only reads it by position.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The friends lists of the sticker tray, one card each with the first friend's picture and the title; a tap picks the list.
public final class FriendStickerAdapter extends RecyclerView.Adapter<FriendStickerAdapter.Holder> {
    /**
     * Read by position on each bind, so its order is the order of the cards.
     */
    public final List<PeopleStickerData> items = new ArrayList<>();
    private final FriendStickerChooser chooser;

    public FriendStickerAdapter(FriendStickerChooser chooser) {
        this.chooser = chooser;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final CircularImageView avatar;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding only sets values.
            this.avatar = (CircularImageView) itemView.findViewById(R.id.friends_sticker_avatar);
            this.title = (TextView) itemView.findViewById(R.id.friends_sticker_title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured by the click listener below; a new listener is set on every bind, so a recycled
        // card reports the list it now shows, not the one it first showed.
        final PeopleStickerData friendsList = this.items.get(position);
        holder.title.setText(friendsList.title);
        // An empty list has no first user, so the avatar gets no url instead of reading past the
        // end.
        holder.avatar.setUrl(friendsList.isEmpty() ? null : friendsList.users.get(0).getProfilePicUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendStickerAdapter.this.chooser.callbacks.onFriendsStickerSelected(friendsList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
