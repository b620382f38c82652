/*
 * Backs a RecyclerView of channel chips. channelItems holds the shown order, and itemsById indexes
 * the same items by channel id. insertChannel puts a channel at the front unless one with its id
 * is already listed. onCreateViewHolder builds each chip in code. onBindViewHolder fills in the
 * picture and name, then refreshes the chip's selection.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The channel browser's row of channels, a ChannelViewHolder chip each; tapping one makes it the browsed channel. */
public final class ChannelListAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
    public final UserSession userSession;
    public final ChannelBrowserController host;
    public final ChannelState channelState;
    public final List<ChannelItem> channelItems = new ArrayList<>();
    public final Map<String, ChannelItem> itemsById = new HashMap<>();

    public ChannelListAdapter(UserSession userSession, ChannelBrowserController host, ChannelState channelState) {
        this.userSession = userSession;
        this.host = host;
        this.channelState = channelState;
    }

    /**
     * A linear scan comparing channel ids; returns −1 when none matches.
     */
    public int getPosition(HighlightTray channel) {
        for (int i = 0; i < this.channelItems.size(); i++) {
            if (CommentPinHelper.equal(this.channelItems.get(i).channel.id, channel == null ? null : channel.id)) {
                return i;
            }
        }
        return -1;
    }

    public void insertChannel(ChannelModel channel) {
        // A channel already listed is not added again, so ids stay unique in both collections.
        if (getPosition(channel) >= 0) {
            return;
        }
        ChannelItem item = new ChannelItem(channel);
        // New channels go first, shifting every existing position by one, which is why the whole
        // data set is reported changed.
        this.channelItems.add(0, item);
        this.itemsById.put(channel.id, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.channelItems.size();
    }

    // A chip: the owner's picture over the channel's name.
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 56 dp in pixels, rounded: at density 2.0 that is 112 px.
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        IgImageView avatar = new IgImageView(context);
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setId(R.id.channel_title);
        name.setSingleLine(true);
        name.setTextColor(0xFFFFFFFF);
        row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChannelViewHolder(row, this.host, this.channelState);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        ChannelItem item = this.channelItems.get(position);
        User owner = item.channel.owner;
        // Set before updateSelection, which receives only the holder.
        holder.channelItem = item;
        ((IgImageView) ((ViewGroup) holder.itemView).getChildAt(0)).setUrl(owner == null ? null : owner.getProfilePicUrl());
        // Shows the owner's username, or the channel's title when there is no owner, in which case
        // the picture URL is null too.
        holder.channelTitle.setText(owner == null ? item.channel.title : owner.getUsername());
        ChannelViewHolder.updateSelection(holder);
    }
}
