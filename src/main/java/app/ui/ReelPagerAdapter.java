package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The story viewer's pager adapter: the reels it pages through, each item's playback state and controller. */
public class ReelPagerAdapter extends BaseAdapter {
    public final Context context;
    public final UserSession userSession;
    public final ReelInteractionListener interactionListener;
    public final ReelMediaListener mediaListener;
    public final ReelShareListener shareListener;
    public final ReelLifecycleListener lifecycleListener;
    public final AnalyticsModule analyticsModule;
    public final ReelViewerSource source;
    public final AnalyticsModule module;
    public final boolean animateInterstitialOverlay;
    private final List<ReelGroup> reels = new ArrayList<>();
    private final Map<ReelItem, ReelItemState> itemStates = new HashMap<>();
    public int currentPosition;
    public int selectedIndex;

    public ReelPagerAdapter(Context context, UserSession userSession, ReelInteractionListener interactionListener, ReelMediaListener mediaListener,
            ReelShareListener shareListener, ReelLifecycleListener lifecycleListener, AnalyticsModule analyticsModule, ReelViewerSource source,
            AnalyticsModule module, boolean animateInterstitialOverlay) {
        this.context = context;
        this.userSession = userSession;
        this.interactionListener = interactionListener;
        this.mediaListener = mediaListener;
        this.shareListener = shareListener;
        this.lifecycleListener = lifecycleListener;
        this.analyticsModule = analyticsModule;
        this.source = source;
        this.module = module;
        this.animateInterstitialOverlay = animateInterstitialOverlay;
    }

    public void setReels(List reels) {
        this.reels.clear();
        for (Object reel : reels) {
            this.reels.add(reel instanceof ReelGroup ? (ReelGroup) reel : new ReelGroup((ReelModel) reel, this.reels.size()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reels.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : new FrameLayout(context);
        bindView(view, position);
        return view;
    }

    public void bindView(View view, int position) {
        ReelGroup group = getGroup(position);
        view.setContentDescription(group != null ? group.getId() : null);
    }

    public ReelGroup getGroup(int position) {
        return position >= 0 && position < reels.size() ? reels.get(position) : null;
    }

    public ReelGroup getReelGroup(int position) {
        return getGroup(position);
    }

    public ReelGroup getReelModelAt(int position) {
        return getGroup(position);
    }

    public int indexOf(ReelGroup group) {
        return reels.indexOf(group);
    }

    public int indexOfReel(ReelModel reel) {
        return reel != null ? indexOfId(reel.getId()) : -1;
    }

    public int getPosition(ReelGroup model) {
        return model != null ? indexOfId(model.getId()) : -1;
    }

    public int getReelPosition(ReelModel reel) {
        return reel != null ? indexOfId(reel.getId()) : -1;
    }

    public ReelGroup findById(String id) {
        int index = indexOfId(id);
        return index >= 0 ? reels.get(index) : null;
    }

    private int indexOfId(String id) {
        for (int i = 0; i < reels.size(); i++) {
            if (reels.get(i).getId() != null && reels.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public ReelItem getActiveItem(ReelGroup group) {
        if (group == null || group.isEmpty()) {
            return null;
        }
        return group.getItem(0);
    }

    public ReelItemState getItemState(ReelItem item) {
        ReelItemState state = itemStates.get(item);
        if (state == null) {
            state = new ReelItemState();
            itemStates.put(item, state);
        }
        return state;
    }

    public ReelItemState getItemController(ReelItem item) {
        return getItemState(item);
    }

    public ReelItemState getController(ReelItem item) {
        return getItemController(item);
    }

    public void replaceReel(ReelGroup group, ReelModel reel) {
        int index = reels.indexOf(group);
        if (index >= 0) {
            reels.set(index, new ReelGroup(reel, group.position));
            notifyDataSetChanged();
        }
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
