/*
 * Holds the tray's reels as HighlightWrapper rows that setReels rebuilds wholesale, with a map for
 * lookup by id and an id list in row order. Rows are bound through StoryUnitHelper. Each bind also
 * sets the row's click handler, which forwards to the listener. The first bind of a reel id in
 * this adapter's life reports that reel as seen. Stable ids come from each reel id's hash.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The home story tray's row of reels: one story unit per reel, in the reel store's order; a tap or a long press goes to the tray's listener.
public final class ReelTrayAdapter extends RecyclerAdapter {
    public final ReelTrayListener listener;
    public final UserSession userSession;
    public final SuggestedCardListener cardListener;
    public final Context context;
    public final TrayLocation trayLocation;
    /**
     * items, itemsById and reelIds are filled together by setReels in the same order; seenIds is
     * only ever added to, so a reel reported as seen stays reported across reloads.
     */
    public final List<HighlightWrapper> items = new ArrayList<>();
    private final Map<String, HighlightWrapper> itemsById = new HashMap<>();
    private final List<String> reelIds = new ArrayList<>();
    private final Set<String> seenIds = new HashSet<>();

    public ReelTrayAdapter(ReelTrayListener listener, UserSession userSession, SuggestedCardListener cardListener,
        Context context, TrayLocation trayLocation) {
        this.listener = listener;
        this.userSession = userSession;
        this.cardListener = cardListener;
        this.context = context;
        this.trayLocation = trayLocation;
        setHasStableIds(true);
    }

    /**
     * Replaces every row and then calls notifyDataSetChanged; each element must be a ReelModel or
     * the cast throws. With a duplicate id both rows stay, but the map points at the later one.
     */
    public void setReels(List reels) {
        this.items.clear();
        this.itemsById.clear();
        this.reelIds.clear();
        for (Object object : reels) {
            ReelModel reel = (ReelModel) object;
            HighlightWrapper wrapper = new HighlightWrapper(reel, this.trayLocation);
            this.items.add(wrapper);
            this.itemsById.put(reel.getId(), wrapper);
            this.reelIds.add(reel.getId());
        }
        notifyDataSetChanged();
    }

    public ReelModel getReel(String reelId) {
        HighlightWrapper wrapper = reelId == null ? null : this.itemsById.get(reelId);
        return wrapper == null ? null : wrapper.reel;
    }

    public int getReelCount() {
        return this.items.size();
    }

    /**
     * Linear scan by id; -1 when the reel is not in the tray.
     */
    public int getPosition(ReelModel reel) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).reelId.equals(reel.getId())) {
                return i;
            }
        }
        return -1;
    }

    public HighlightWrapper getFirstItem() {
        return this.items.isEmpty() ? null : this.items.get(0);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids turned on in the constructor, RecyclerView matches rows across
        // notifyDataSetChanged by reel id.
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
        AnalyticsModule module = this.listener instanceof AnalyticsModule ? (AnalyticsModule) this.listener : null;
        String boundReelId = storyHolder.getReelId();
        // The wrapper for the id the holder reports before this bind, looked up in the current
        // rows; null for a fresh holder or a reel no longer in the tray.
        HighlightWrapper boundWrapper = boundReelId == null ? null : this.itemsById.get(boundReelId);
        StoryUnitHelper.bind(this.context, this.userSession, storyHolder, wrapper, position, boundWrapper, this.listener,
            this.reelIds, false, module, true, false);
        // A copy, so a later setReels does not change the ids a pending click hands over; the
        // click also passes this bind's position and the "tray" source.
        final List<String> ids = new ArrayList<>(this.reelIds);
        storyHolder.contentHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReelTrayAdapter.this.listener.onTrayItemClicked(wrapper.reelId, position, ids, holder, "tray");
            }
        });
        // Set.add is true only the first time, so onReelSeen runs once per reel id, with whether
        // the reel is suggested.
        if (this.seenIds.add(wrapper.reelId)) {
            this.listener.onReelSeen(wrapper.reel, position, null, Boolean.valueOf(wrapper.reel.isSuggested()));
        }
    }
}
