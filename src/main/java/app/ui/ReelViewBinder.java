/*
 * Static helpers that create and fill live reel tiles. create inflates a tile and wraps it in a
 * LiveReelViewHolder tagged on the layout. bind and bindSuggested reset the holder, then either
 * show an error through showError or fill the cover, viewer count and username and set a click
 * handler. Cover URL and viewer count come from the live broadcast, or from the first broadcast of
 * a replay.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.List;

public final class ReelViewBinder {

  public static void bindSuggested(LiveReelViewHolder holder, ReelModel data,
      LiveUrlCallbackRow callback, int position) {
    holder.reset();

    // Suggested tiles check the broadcast's status without checking isLive, and never show the
    // reduced-visibility error.
    if(data.broadcast.status.isEnded()) showError(holder, R.string.live_video_ended);
    else {
      bindCover(holder, data);

      holder.clickHandler = new ReelPendingClickHandler(callback, data, position);
    }
  }

  public static void bind(Context context, UserSession session, LiveReelViewHolder holder,
      ReelModel data, List list, ReelFragment fragment, ReelState state, int offset, int index) {
    holder.reset();

    // Order matters: an ended live reel wins, then reduced visibility, and only then is the tile
    // filled normally.
    if(data.isLive() && data.broadcast.status.isEnded()) showError(holder, R.string.live_video_ended);
    else {
      if(state.reducedVisibility) showError(holder, R.string.live_video_reduced_visibility);
      else {
        if(data.isReplay()) {
          // For a replay, the first broadcast's timestamp is formatted into the timestamp stub. An
          // empty list only logs, leaving the stub hidden by reset.
          if(!data.replayItem.broadcasts.isEmpty()) {
            long broadcastDuration = data.replayItem.broadcasts.get(0).timestamp;
            TextView tv = (TextView)holder.timestampStub.getView();

            String formatted = DurationFormatter.format(tv.getContext(), broadcastDuration);
            tv.setText(formatted);
            tv.setVisibility(View.VISIBLE);
          }
          else Logger.warn("TopLiveHomeReelItemViewBinder", "ReelBroadcastReplayItem has empty list of broadcasts.");
        }

        View view = holder.container;
        String displayName = data.isLive() ? data.broadcast.user.getDisplayName() : data.replayItem.owner.getDisplayName();
        // offset and index are zero-based row and column; the description uses one-based numbers,
        // e.g. row 0, column 2 reads as 1 and 3.
        String description = view.getResources().getString(R.string.grid_live_video, displayName, offset+1, index+1);
        view.setContentDescription(description);

        bindCover(holder, data);

        holder.clickHandler = new ReelItemClickHandler(session, fragment, data, list, holder, offset, index, context);
      }
    }
  }

  public static void showError(LiveReelViewHolder holder, int error) {
    holder.coverView.setVisibility(View.GONE);
    holder.viewerCountView.setVisibility(View.GONE);
    holder.usernameView.setVisibility(View.GONE);
    holder.errorStub.getView().setVisibility(View.VISIBLE);
    // The tile has no click handler until it is bound again.
    holder.clickHandler = null;

    // The title view is looked up once per holder and then reused.
    if(holder.errorTitle == null) {
      View v = holder.errorStub.getView();
      holder.errorTitle = (TextView)v.findViewById(R.id.message_title);
    }

    // error is a string resource id, used both as the title and as the accessibility description.
    holder.errorTitle.setText(error);

    View view = holder.container;
    String description = holder.container.getResources().getString(error);
    view.setContentDescription(description);
  }

  public static LiveReelViewHolder create(Context context, ViewGroup parent,
      float videoRatio, FeedItemHolderFactory holderFactory) {
    MediaFrameLayout layout = (MediaFrameLayout)LayoutInflater.from(context).
        inflate(R.layout.top_live_home_reel, parent, false);
    layout.B = videoRatio;
    layout.setFocusable(true);
    layout.findViewById(R.id.shadow).setBackgroundDrawable(new ReelShadowDrawable());
    IgImageView coverView = (IgImageView)layout.findViewById(R.id.top_live_cover);
    coverView.I = holderFactory;

    TextView viewerCountView = (TextView)layout.findViewById(R.id.viewer_count);
    TextView usernameView = (TextView)layout.findViewById(R.id.username);
    LiveReelViewHolder impl = new LiveReelViewHolder(layout, coverView, viewerCountView, usernameView);

    layout.setTag(impl);
    return impl;
  }

  private static void bindCover(LiveReelViewHolder holder, ReelModel reel) {
    String url = getCoverUrl(reel);
    int viewerCount = getViewerCount(reel);
    User user;

    if(reel.isLive()) user = reel.broadcast.user;
    else user = reel.replayItem.owner;

    // An empty URL skips setUrl, so the cover keeps whatever it last showed.
    if(!TextUtils.isEmpty(url)) holder.coverView.setUrl(url);

    holder.coverView.setVisibility(View.VISIBLE);
    holder.viewerCountView.setVisibility(View.VISIBLE);
    holder.usernameView.setVisibility(View.VISIBLE);

    holder.viewerCountView.setText(NumberFormatter.format(Integer.valueOf(viewerCount)));
    holder.usernameView.setText(user.getUsername());
    // The verified badge is placed with a 4 dp offset.
    VerifiedBadges.showVerifiedBadgeWithOffsets(holder.usernameView, user.isVerified(), 0, (int)ViewUtils.dpToPx(holder.usernameView.getResources().getDisplayMetrics(), 4), -1);
  }

  private static String getCoverUrl(ReelModel item) {
    if(item.isLive()) return item.broadcast.getCoverUrl();
    if(!item.replayItem.broadcasts.isEmpty()) return item.replayItem.broadcasts.get(0).getCoverUrl();
    // An empty string tells bindCover not to set a URL.
    return "";
  }

  private static int getViewerCount(ReelModel item) {
    if(item.isLive()) return item.broadcast.viewerCount;
    if(!item.replayItem.broadcasts.isEmpty()) return item.replayItem.broadcasts.get(0).totalViewerCount;
    // A replay with no broadcasts shows a count of 0.
    return 0;
  }

}
