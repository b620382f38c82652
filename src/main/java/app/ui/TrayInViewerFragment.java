/*
 * Fragment showing a story tray inside the reel viewer, with tabs for an original and a secondary
 * tray. onCreate reads the session, selected reel ids and starting tab from arguments;
 * onViewCreated attaches the list, binds the tabs and calls refreshTray. Tapping a reel loads it
 * if needed, then onReelsLoaded rebuilds the viewer pager, jumps to the reel and triggers the
 * activity's back handling.
 */
package app.ui;

import android.support.v4.app.FragmentManager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrayInViewerFragment extends BaseFragment
    implements ReelTrayListener {
  public UserSession userSession;
  public TrayAdapter adapter;
  /**
   * Reel models, not ids, looked up in BroadcastCache from the argument ids in onCreate;
   * refreshTray hands this list back to the adapter for the original tab.
   */
  private final List selectedReelIds = new ArrayList<>();
  public ReelViewerFragment reelViewerFragment;
  private String currentReelId;
  /**
   * Active tab; set from arguments in onCreate and read by onViewCreated and refreshTray.
   */
  public TrayTab currentTray;
  public RecyclerView trayView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    int markerStart = PerfTracer.start(this, -1298343125);
    super.onCreate(savedInstanceState);
    this.userSession = SessionFactory.fromArguments(mArguments);
    this.adapter = new TrayAdapter(
        this, userSession, this, getContext());
    // The adapter must exist before setReels, which is why it is built just above.
    this.selectedReelIds.addAll(
        BroadcastCache.get(userSession).getReelsByIds(
            mArguments.getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS")));
    this.adapter.setReels(selectedReelIds);
    // Enum.valueOf throws on a null or unknown argument value.
    this.currentTray = TrayTab.valueOf(
        mArguments.getString("ReelViewerFragment.ARGUMENTS_CURRENT_TRAY_IN_VIEWER_TAB"));
    PerfTracer.stop(this, 645108211, markerStart);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    int markerStart = PerfTracer.start(this, -929302834);
    View contentView = inflater.inflate(R.layout.tray_in_viewer, container, false);
    PerfTracer.stop(this, -432263190, markerStart);
    return contentView;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    trayView = (RecyclerView) view.findViewById(R.id.tray_view);
    TrayLayoutHelper.configure(getContext(), trayView);
    currentReelId =
        mArguments.getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_CURRENT_REEL_ID");
    // Only a non-negative index scrolls; otherwise the list keeps its initial position.
    int indexOfCurrent = adapter.indexOfReel(BroadcastCache.get(userSession).getReelById(currentReelId));
    if (indexOfCurrent >= 0) {
      trayView.scrollToPosition(indexOfCurrent);
    }
    trayView.setAdapter(adapter);

    TrayTab tray = currentTray;
    UserSession session = userSession;
    StoriesTabsHolder tabsHolder = new StoriesTabsHolder(view);
    StoriesTabsBinder.bind(tabsHolder);
    String trayTitle = BroadcastCache.get(session).secondaryTrayTitle;
    // A null cached title falls back to the value configured for this session.
    String tabLabel = trayTitle == null
        ? ExperimentConfig.secondaryTrayTitle.getValue(session) : trayTitle;
    tabsHolder.secondaryTabTitle.setText(tabLabel);
    // Only the active tab is raised to full opacity; the other keeps its current alpha.
    switch (tray) {
      case ORIGINAL:
        tabsHolder.originalStories.setAlpha(1.0F);
        break;

      case SECONDARY:
        tabsHolder.secondaryStories.setAlpha(1.0F);
        break;

      default:
        break;
    }
    tabsHolder.originalStories.setOnClickListener(new OriginalTabClickListener(tabsHolder, this));
    tabsHolder.secondaryStories.setOnClickListener(new SecondaryTabClickListener(tabsHolder, this));

    // Runs after the views exist, since the secondary branch needs trayView.
    refreshTray(this);
  }

  /**
   * Static and given the instance explicitly; currentTray must be set before calling. The original
   * branch reuses selectedReelIds and the secondary branch fetches suggested stories.
   */
  public static void refreshTray(TrayInViewerFragment tv) {
    switch (tv.currentTray) {
      case ORIGINAL:
        tv.adapter.setReels(tv.selectedReelIds);
        break;

      case SECONDARY:
        // The tray is hidden while the request is pending; nothing in this method makes it visible
        // again.
        tv.trayView.setVisibility(View.INVISIBLE);

        // Asynchronously update the secondary tray.
        UserSession session = tv.userSession;
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.GET;
        builder.path = "feed/suggested_stories/";
        ApiRequest request = builder.responseClass(SuggestedStoriesResponse.class).build();
        // The callback keeps a reference to the fragment so the response can reach this tray.
        request.callback = new SuggestedStoriesCallback(tv);
        tv.schedule(request);
        break;

      default:
        break;
    }
  }

  @Override
  public final String getModuleName() {
    return "tray_in_viewer";
  }

  /**
   * A tapped reel whose items the app doesn't have yet is loaded first; the jump waits for them.
   */
  @Override
  public final void onTrayItemClicked(final String reelId, final int position, final List reelIds,
      final BaseViewHolder holder, final String source) {
    ReelModel reel = BroadcastCache.get(userSession).getReel(reelId);
    // A cached, already-fetched reel skips the network and jumps at once.
    if (reel != null && reel.isFetched()) {
      onReelsLoaded(reelId, position, reelIds, holder, source);
      return;
    }
    // Only loaderArgs of the new request is scheduled. On failure onReelsFailed runs, whose body
    // here is empty, so the viewer stays where it was.
    schedule(new ReelLoaderRequest(Collections.singletonList(reelId), new RequestCallback() {
      @Override
      public void onSuccess(Object response) {
        onReelsLoaded(reelId, position, reelIds, holder, source);
      }

      @Override
      public void onFail(ApiError error) {
        onReelsFailed(reelId, position, reelIds);
      }
    }, null, userSession, getModuleName()).loaderArgs);
  }

  @Override
  public final void onReelsLoaded(String reelId, int position, List mediaSources,
      BaseViewHolder baseViewHolder, String reelWatchURL) {
    // Only reelId is used here. The pager is refilled with one ReelGroup per cached reel, in the
    // adapter's tray order, and jumps only if the tapped id is among them. Without a viewer
    // fragment only the back step below runs.
    if (reelViewerFragment != null) {
      List<ReelModel> reelModels = BroadcastCache
          .get(adapter.session)
          .getReelsByIds(adapter.tray);
      List<ReelGroup> reelGroups = new ArrayList<>();
      for (ReelModel reel : reelModels) {
        reelGroups.add(new ReelGroup(reel));
      }
      reelViewerFragment.pagerAdapter.setReels(reelGroups);
      ReelGroup group = reelViewerFragment.pagerAdapter.findById(reelId);
      if (group != null) {
        ReelViewerFragment.jumpToReel(reelViewerFragment, group, false);
      }
    }

    FragmentManager manager = mFragmentManager;
    Activity activity = getActivity();
    // Back handling runs only when a fragment manager exists, CreationUtils.isActive accepts it
    // and an activity is attached.
    if (manager != null && CreationUtils.isActive(manager) && activity != null) {
      activity.onBackPressed();
    }
  }

  @Override
  public final void onReelsFailed(String id, int adapterPosition, List mediaSources) {}
}
