package app.ui;

import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.base.AspectRatioFrameLayout;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** The IGTV item cards of a channel, in a horizontal guide or tray; a tapped card goes to the listener. */
public final class TvGuideAdapter extends RecyclerView.Adapter<IgtvItemViewHolder> {
    public final UserSession session;
    public final PageChangeListener listener;
    public final InteractionCallbacks callbacks;
    public final Object itemDelegate;
    public final BrowseSurface surface;
    public final List<MediaItem3> items = new ArrayList<>();
    public HighlightTray channel;
    public ChannelModel trayData;

    public TvGuideAdapter(UserSession session, PageChangeListener listener, InteractionCallbacks callbacks, Object itemDelegate, BrowseSurface surface) {
        this.session = session;
        this.listener = listener;
        this.callbacks = callbacks;
        this.itemDelegate = itemDelegate;
        this.surface = surface;
    }

    public void setData(HighlightTray channel) {
        this.channel = channel;
        this.trayData = channel instanceof ChannelModel ? (ChannelModel) channel : null;
        this.items.clear();
        for (Object item : channel.getItems()) {
            this.items.add(MediaItem3.create(this.session, channel, item));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public IgtvItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AspectRatioFrameLayout root = (AspectRatioFrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_guide_channel_item, parent, false);
        ImpressionTracker tracker = this.listener instanceof ImpressionTracker ? (ImpressionTracker) this.listener : ImpressionTracker.getInstance();
        return new IgtvItemViewHolder(root, this.callbacks, tracker, this.surface);
    }

    @Override
    public void onBindViewHolder(final IgtvItemViewHolder holder, int position) {
        final MediaItem3 item = this.items.get(position);
        holder.item = item;
        IgtvItemViewHolder.bindItem(holder, item);
        holder.titleView.setText(item.getTitle());
        IgtvItemViewHolder.bindUploadState(holder, false);
        IgtvItemViewHolder.bindTint(holder);
        IgtvItemViewHolder.bindSelection(holder, this.callbacks);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                RectF frame = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                TvGuideAdapter.this.listener.onItemClick(item, holder, frame);
            }
        });
    }
}
