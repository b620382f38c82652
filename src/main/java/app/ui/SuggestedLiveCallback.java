/*
 * Handles the response of a suggested-live request made for one reel item. The owner is marked
 * loading during the request. On success, broadcasts by users other than the item's owner become
 * reels, and up to three are shown as tiles in a new row inside the holder's reel container. The
 * container's tag holds that row so the next response can replace it. When nothing remains, the
 * previous row is removed and the header stays hidden. Every success then sends an impression
 * event naming the source broadcast and the suggestions.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SuggestedLiveCallback extends RequestCallback {
  public final SuggestedLiveOwner owner;
  public final ReelItem reelItem;
  public final UserSession userSession;
  public final SuggestedLiveHolder liveHolder;
  public final BaseFragment analyticsModule;
  public final LiveCobroadcastController cobroadcastController;

  public SuggestedLiveCallback(SuggestedLiveOwner owner, ReelItem reelItem, UserSession userSession, SuggestedLiveHolder liveHolder, BaseFragment analyticsModule, LiveCobroadcastController cobroadcastController) {
    super();
    this.owner = owner;
    this.reelItem = reelItem;
    this.userSession = userSession;
    this.liveHolder = liveHolder;
    this.analyticsModule = analyticsModule;
    this.cobroadcastController = cobroadcastController;
  }

  @Override
  public final void onFail(ApiError error) {
    // A failure only records a trace; onFinish clears the loading flag.
    PerfTracer.end(this, 440367572, PerfTracer.begin(this, -616608804));
  }

  @Override
  public final void onFinish() {
    int i = PerfTracer.begin(this, -362980394);
    owner.loading = false;
    PerfTracer.end(this, 622043120, i);
  }

  @Override
  public final void onStart() {
    int i = PerfTracer.begin(this, 499842877);
    owner.loading = true;
    PerfTracer.end(this, 599768404, i);
  }

  @Override
  public final void onSuccess(Object data) {
    int i = PerfTracer.begin(this, 2025623804);
    ReelStatusResponse response = (ReelStatusResponse)data;

    int successToken = PerfTracer.begin(this, -162375457);
    List list = new ArrayList();
    // Skip the broadcast of the reel's own owner
    for (BroadcastState broadcast : Collections.unmodifiableList(response.broadcasts)) {
      // Broadcasts by the reel item's own owner are left out.
      if(!broadcast.user.equals(reelItem.owner)) { ApiClient client = ApiClient.instance.forSession(userSession); list.add(client.reelForBroadcast(broadcast)); }
    }

    // At most three tiles, e.g. five broadcasts with one by the owner leave four reels and j = 3.
    int j = Math.min(3, list.size());
    SuggestedLiveHolder holder = liveHolder;
    LiveUrlCallbackRow l = new LiveUrlCallbackRow(this, list);

    LinearLayout linearLayout2 = holder.reelContainer;
    View header = holder.header;
    // The header is hidden up front and shown again only when tiles are added.
    header.setVisibility(View.GONE);
    // With no suggestions, the previous row stored in the tag is removed and the tag cleared. The
    // container's own visibility is left unchanged.
    if(j == 0 && linearLayout2.getTag() != null) { linearLayout2.removeView((View) linearLayout2.getTag()); linearLayout2.setTag(null); }

    if(j > 0) {
      LayoutTransition layoutTransition = new LayoutTransition();
      // 4 is LayoutTransition.CHANGING and 2 (below) is APPEARING, so the root animates size
      // changes and the container animates the new row appearing.
      layoutTransition.enableTransitionType(4);
      holder.root.setLayoutTransition(layoutTransition);

      LayoutTransition layoutTransition2 = new LayoutTransition();
      layoutTransition2.enableTransitionType(2);
      linearLayout2.setLayoutTransition(layoutTransition2);

      // The previous row is replaced rather than stacked.
      if(linearLayout2.getTag() != null) linearLayout2.removeView((View) linearLayout2.getTag());

      Context context = linearLayout2.getContext();
      Resources resources = context.getResources();

      final int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.iglive_row_padding);
      int screenWidth = ViewUtils.getScreenWidth(context);
      int totalSpacings = dimensionPixelSize * 4;
      int screenWidthMinusSpacings = screenWidth - totalSpacings;
      // Tiles are always sized for three: four paddings (before the first tile and after each
      // tile) come off the screen width, e.g. (1080 - 4 * 12) / 3 = 344, even when fewer tiles are
      // shown.
      int min = screenWidthMinusSpacings / 3;
      float density = ViewUtils.aspectRatio(ViewUtils.getDisplaySize(context));

      LinearLayout linearLayout = new LinearLayout(context);
      linearLayout.setGravity(Gravity.CENTER);

      for (int k = 0; k < j; k++) {
        ViewPoolImpl viewPoolImpl = new ViewPoolImpl();
        // Each tile gets its own ViewPoolImpl. linearLayout2 only supplies inflation parameters;
        // the tile is added to the new row.
        LiveReelViewHolder modelImpl = ReelViewBinder.create(context, linearLayout2, density, viewPoolImpl);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(min, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first tile gets a left margin, so spacing between tiles is one padding.
        layoutParams.setMargins(k == 0 ? dimensionPixelSize : 0, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        linearLayout.addView(modelImpl.container, layoutParams);

        ReelViewBinder.bindSuggested(modelImpl, (ReelModel)list.get(k), l, k);
      }

      linearLayout2.addView(linearLayout);
      // The tag remembers this row so a later response can remove it.
      linearLayout2.setTag(linearLayout);
      header.setVisibility(View.VISIBLE);
      linearLayout2.setVisibility(View.VISIBLE);
    }

    BaseFragment module = analyticsModule;
    UserSession session = userSession;
    ReelItem item = reelItem;

    int size = Math.min(3, list.size());
    // The arrays always hold three slots; slots beyond the number of suggestions stay null.
    String[] strArray = new String[3];
    String[] strArray2 = new String[3];
    String[] strArray3 = new String[3];
    String[] strArray4 = new String[3];

    for(int index = 0; index < size; index++) {
      ReelModel reel = (ReelModel)list.get(index);
      User user = reel.broadcast.user;

      strArray[index] = reel.broadcast.mediaId;
      strArray3[index] = reel.broadcast.broadcastId;
      strArray2[index] = user.getId();
      // Follow status comes from the session's FriendshipCache.
      strArray4[index] = User.followStatusString(FriendshipCache.forSession(session).getFollowStatus(user));
    }
    AnalyticsEventBuilder.create("ig_live_suggested_live_impression", module).addString("b_pk", item.broadcast.broadcastId).addString("m_pk", item.broadcast.mediaId)
      .addString("a_pk", item.owner.getId()).addStringArray("suggested_b_pk", strArray3)
      .addStringArray("suggested_m_pk", strArray).addStringArray("suggested_a_pk", strArray2)
      .addStringArray("follow_status", strArray4).send();

    SuggestedLiveOwner smartCaptureSuggestedLiveOwner = owner;
    // Loading is cleared here as well as in onFinish.
    smartCaptureSuggestedLiveOwner.loading = false;

    PerfTracer.end(this, -999694321, successToken);
    PerfTracer.end(this, 2005352273, i);
  }
}
