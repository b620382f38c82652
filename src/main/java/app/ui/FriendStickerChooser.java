/*
 * Runs a friend-sticker tab section that inflates its layout from a stub on first open. That
 * layout holds a carousel list, a loading spinner and a refresh control. Every open sends a GET
 * for the friends list, with caching, and registers a friends-changed listener, which close
 * unregisters. The request callbacks move a load state that decides which of the three views is
 * visible. A successful response is added to the session's FriendsStore, and the adapter is then
 * refilled from a copy of everything in that store.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FriendStickerChooser extends RequestCallback implements TabSection {

  @Override
  public final Set getInflatedViews() {
    return this.inflatedViews;
  }
  public final Activity activity;
  public final UserSession session;
  private final ViewStub stubView;
  public final FriendStickerCallbacks callbacks;
  private CarouselLayoutManager layoutManager;
  private FriendStickerAdapter adapter;
  private final int sectionType;
  private RecyclerView recyclerView;
  private View refreshButton;
  private View loadingSpinner;
  private boolean inflated;
  private FriendStickerLoadState loadState;
  private final EventListener friendsChangedListener;

  public FriendStickerChooser(Activity activity, UserSession session, ViewStub stubView, int
      sectionType, FriendStickerCallbacks callbacks) {
    this.loadState = FriendStickerLoadState.NOT_LOADED;
    this.activity = activity;
    this.session = session;
    this.stubView = stubView;
    this.sectionType = sectionType;
    this.callbacks = callbacks;
    this.friendsChangedListener = new FriendsChangedListener(this);
  }

  /**
   * Receives the one view produced by the stub, added only on the first open, and is returned by
   * getInflatedViews.
   */
  private final Set inflatedViews = new HashSet();


  @Override
  public final boolean onBackPressed() {
    return false;
  }

  @Override
  public final String getModuleName() {
    return "friend-sticker-list";
  }

  @Override
  public final boolean isAtEnd() {
    return ListPositionHelper.isAtEnd(layoutManager);
  }

  @Override
  public final boolean isAtStart() {
    return ListPositionHelper.isAtStart(layoutManager);
  }

  @Override
  public final void open() {
    // A ViewStub can be inflated only once, so this flag limits view setup to the first open;
    // later opens go straight to the request below.
    if (!inflated) {
      stubView.setLayoutResource(R.layout.friends_sticker_chooser);
      final View innerView = stubView.inflate();
      inflatedViews.add(innerView);

      recyclerView = (RecyclerView) innerView.findViewById(R.id.friends_sticker_list);
      refreshButton = innerView.findViewById(R.id.refresh_affordance);
      loadingSpinner = innerView.findViewById(R.id.loading_spinner);

      layoutManager = new CarouselLayoutManager(innerView.getContext());
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.addItemDecoration(new SpacingDecoration(innerView.getResources()
          .getDimensionPixelSize(R.dimen.row_padding_medium)));
      adapter = new FriendStickerAdapter(this);
      recyclerView.setAdapter(adapter);


      refreshButton.setOnClickListener(new RefreshClickListener(this));
      // Until this flag is set, setLoadState ignores every call, because the spinner, list and
      // refresh views are still null.
      inflated = true;
    }

    ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(session);
    apiRequestBuilder.method = HttpMethod.GET;
    apiRequestBuilder.path = "friendships/friends_lists/";
    apiRequestBuilder.cacheKey = "friendships/friends_lists/";
    apiRequestBuilder.cachePolicy = CachePolicy.UseCacheWithTimeout;
    ApiRequest request = apiRequestBuilder.setResponseClass(FriendsListResponse.class).build();

    request.callback = this;
    RequestExecutor.schedule(request);
    // Paired with the unregister in close, so friends-changed events reach this section only
    // between open and close.
    EventBus.instructionBus.register(FriendsChangedEvent.class, friendsChangedListener);
  }
  @Override
  public final void onResume() {
  }

  @Override
  public final void close() {
    EventBus.instructionBus.unregister(FriendsChangedEvent.class, friendsChangedListener);
  }

  @Override
  public final void onStart() {
    int section = PerfTracer.beginSection(this, 2072018311);
    // Shows the spinner and hides the list and refresh button while the request is in flight.
    setLoadState(this, FriendStickerLoadState.LOADING);
    PerfTracer.endSection(this, 1740643894, section);
  }

  @Override
  public final void onFail(ApiError error) {
    int section = PerfTracer.beginSection(this, 1910518888);
    setLoadState(this, FriendStickerLoadState.FAILED);
    PerfTracer.endSection(this, -797850812, section);
  }
  @Override
  public final void onSuccess(Object result) {
    int outerSection = PerfTracer.beginSection(this, -621190569);
    FriendsListResponse response = ((FriendsListResponse) result);
    int innerSection = PerfTracer.beginSection(this, 1407413852);
    FriendsStore store = FriendsStore.getInstance(session);
    for (PeopleStickerData data : response.items) {
      // Responses are merged into the session-wide store rather than replacing it, so the adapter
      // afterwards shows every stored item, not just this response.
      store.add(data, false);
    }
    refreshAdapter(this);
    setLoadState(this, FriendStickerLoadState.LOADED);
    PerfTracer.endSection(this, 1663926978, innerSection);
    PerfTracer.endSection(this, -547412471, outerSection);
  }

  @Override
  public final void onPause() {
  }


  @Override
  public final int getSectionType() {
    return sectionType;
  }

  public static void refreshAdapter(FriendStickerChooser stickerChooser) {
    FriendStickerAdapter adapter = stickerChooser.adapter;
    // Copying the store's items means later store changes do not reach the adapter until the next
    // refresh.
    List<PeopleStickerData> stickers = new ArrayList(FriendsStore.getInstance(stickerChooser
        .session).items);
    adapter.items.clear();
    adapter.items.addAll(stickers);
    adapter.notifyDataSetChanged();
  }
  public static void setLoadState(FriendStickerChooser stickerChooser, FriendStickerLoadState state) {
    // Before inflation the new state is not even recorded, so loadState keeps its previous value.
    if (stickerChooser.inflated) {
      stickerChooser.loadState = state;
      // NOT_LOADED and LOADED break out to the shared tail, which shows the list and hides the
      // spinner and refresh button. LOADING and FAILED set their own visibility and return early.
      // For example, a FAILED result leaves only the refresh button visible.
      switch (stickerChooser.loadState) {
        case NOT_LOADED:
          break;
        case LOADING:
          stickerChooser.loadingSpinner.setVisibility(View.VISIBLE);
          stickerChooser.recyclerView.setVisibility(View.GONE);
          stickerChooser.refreshButton.setVisibility(View.GONE);
          return;
        case LOADED:
          break;
        case FAILED:
          stickerChooser.loadingSpinner.setVisibility(View.GONE);
          stickerChooser.recyclerView.setVisibility(View.GONE);
          stickerChooser.refreshButton.setVisibility(View.VISIBLE);
          return;
        default:
          return;
      }
      stickerChooser.recyclerView.setVisibility(View.VISIBLE);
      stickerChooser.refreshButton.setVisibility(View.GONE);
      stickerChooser.loadingSpinner.setVisibility(View.GONE);
    }
  }
}
