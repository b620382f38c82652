/*
 * setReels fills two parallel lists in one pass, wrapping each reel as a top-tray unit and storing
 * its id in tray, then refreshes every row. Each bound row is drawn by StoryUnitHelper with the
 * tray ids. A tap on a row sends the listener the reel id, position, a copy of the ids and the
 * holder, tagged "tray_in_viewer".
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// The story tray shown over the viewer: the reels of the open tray tab as story units; a tap is handed to the tray's listener.
public final class TrayAdapter extends RecyclerAdapter {
    public final AnalyticsModule module;
    public final UserSession session;
    public final ReelTrayListener listener;
    public final Context context;
    /**
     * Index i holds the id of the entry at index i in items; setReels keeps both lists the same
     * length.
     */
    public final List<String> tray = new ArrayList<>();
    private final List<HighlightWrapper> items = new ArrayList<>();

    public TrayAdapter(AnalyticsModule module, UserSession session, ReelTrayListener listener, Context context) {
        this.module = module;
        this.session = session;
        this.listener = listener;
        this.context = context;
        // Stable ids come from each reel id's hash (see getItemId), so the recycler can match rows
        // across notifyDataSetChanged.
        setHasStableIds(true);
    }

    public final void setReels(List reels) {
        this.items.clear();
        this.tray.clear();
        for (Object object : reels) {
            ReelModel reel = (ReelModel) object;
            this.items.add(new HighlightWrapper(reel, TrayLocation.TOP_TRAY));
            this.tray.add(reel.getId());
        }
        notifyDataSetChanged();
    }

    public final int indexOfReel(ReelModel reel) {
        // Returns -1 for a null reel or for an id not in the tray.
        return reel == null ? -1 : this.tray.indexOf(reel.getId());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).reelId.hashCode();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StoryUnitHelper.create(parent.getContext(), parent, false);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        StoryUnitViewHolder storyHolder = (StoryUnitViewHolder) holder;
        final HighlightWrapper wrapper = this.items.get(position);
        StoryUnitHelper.bind(this.context, this.session, storyHolder, wrapper, position, null, this.listener,
            this.tray, false, this.module, true, false);
        // The ids and position are fixed at bind time, so a later setReels does not change what a
        // pending tap sends.
        final List<String> ids = new ArrayList<>(this.tray);
        storyHolder.contentHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrayAdapter.this.listener.onTrayItemClicked(wrapper.reelId, position, ids, holder, "tray_in_viewer");
            }
        });
    }
}
