package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The channel browser's row of channels, an avatar and name each; tapping one makes it the browsed channel. */
public final class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelHolder> {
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

    public static final class ChannelHolder extends RecyclerView.ViewHolder {
        public final IgImageView avatar;
        public final TextView name;

        ChannelHolder(LinearLayout row, IgImageView avatar, TextView name) {
            super(row);
            this.avatar = avatar;
            this.name = name;
        }
    }

    public int getPosition(ChannelModel channel) {
        for (int i = 0; i < this.channelItems.size(); i++) {
            if (CommentPinHelper.equal(this.channelItems.get(i).channel.id, channel == null ? null : channel.id)) {
                return i;
            }
        }
        return -1;
    }

    public void insertChannel(ChannelModel channel) {
        if (getPosition(channel) >= 0) {
            return;
        }
        ChannelItem item = new ChannelItem(channel);
        this.channelItems.add(0, item);
        this.itemsById.put(channel.id, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.channelItems.size();
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        IgImageView avatar = new IgImageView(context);
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        name.setTextColor(0xFFFFFFFF);
        row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChannelHolder(row, avatar, name);
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        final ChannelModel channel = this.channelItems.get(position).channel;
        User owner = channel.owner;
        holder.avatar.setUrl(owner == null ? null : owner.getProfilePicUrl());
        holder.name.setText(owner == null ? channel.title : owner.getUsername());
        holder.itemView.setSelected(CommentPinHelper.equal(channel, this.channelState.currentChannel));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChannelListAdapter.this.channelState.setChannel(channel);
            }
        });
    }
}
