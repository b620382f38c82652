/*
 * Binds the stories tray unit shown inside the feed. On each bind it decides whether the tray
 * shows and fills a reused view holder with a title, an optional subtitle and a call-to-action.
 * The decision comes from shouldShowTray and is written back into the StoryState, so the state
 * carries it into later binds. A shown tray gets its reels and tray id pushed into its RowsHolder
 * adapter, may be attached to the controller registry, and is reported through StoriesCallbacks. A
 * hidden tray is collapsed to GONE and reported as hidden. bindItem also starts a prefetch of four
 * views into the ViewRecycler, only the first time prefetchStarted is false.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.concurrent.TimeUnit;

/**
 * The stories tray in feed unit.
 */
public final class StoriesInFeedBinder extends BaseRowAdapter<TrayData, StoryState> {

  public final Context context;
  public final FragmentActivity activity;
  public final UserSession userSession;
  public final StoriesCallbacks callbacks;
  /**
   * Made in the constructor; its prefetchStarted flag limits the bindItem prefetch to the first
   * bind that finds it unset.
   */
  public ViewRecycler prefetcher;

  public StoriesInFeedBinder(
      Context context,
      FragmentActivity activity,
      UserSession userSession,
      StoriesCallbacks callbacks) {
    this.context = context;
    this.activity = activity;
    this.userSession = userSession;
    this.callbacks = callbacks;
    this.prefetcher = new ViewRecycler(this.context);
  }

  /**
   * Returns true when the unit is disabled or already seen. Otherwise an invisible tray stays
   * hidden, and a visible one shows only when at least an hour has passed since the last
   * dismissal.
   */
  public static boolean shouldShowTray(StoriesInFeedBinder binder, StoryState state) {
    if (!state.enabled || state.seen) {
      return true;
    } else if (!state.visible) {
      return false;
    } else {
      long lastDismissed = TrayTimes.getInstance(binder.userSession).lastDismissedTime;
      // For example, a dismissal 30 minutes ago gives 1,800,000 ms < 3,600,000 ms, so the result
      // is false; after 2 hours it is true.
      return !(System.currentTimeMillis() - lastDismissed < TimeUnit.HOURS.toMillis(1));
    }
  }

  @Override
  public View getView(int viewType, View convertView, ViewGroup parent,
      TrayData object, StoryState state) {
    // The holder is built from the item and state of the first bind, and later binds reuse it with
    // other data.
    if (convertView == null) {
      Context context = this.context;
      UserSession userSession = this.userSession;
      TrayData trayData = object;
      StoryState trayState = state;
      ViewRecycler prefetchPoolRef = this.prefetcher;
      StoriesCallbacks callbacksRef = this.callbacks;
      // The callbacks object must also implement AnalyticsModule or this cast throws.
      AnalyticsModule moduleProvider = (AnalyticsModule) callbacksRef;
      // Inflated with the parent's context, while the holder is given the binder's context.
      View root = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.stories_in_feed_tray, parent, false);
      convertView = root;
      root.setTag(new InFeedTrayViewHolder(convertView, context, userSession,
                  trayData, trayState, prefetchPoolRef, callbacksRef, moduleProvider));
    }

    TrayData trayData = object;
    StoryState trayState = state;
    InFeedTrayViewHolder holder = (InFeedTrayViewHolder) convertView.getTag();

    // Written back to the state: an enabled, unseen tray that was hidden keeps hitting the
    // !visible branch and stays hidden.
    trayState.visible = shouldShowTray(this, trayState);
    if (trayState.visible) {
      convertView.setVisibility(View.VISIBLE);
      holder.setVisibility(View.VISIBLE);
      // Once seen is set, shouldShowTray returns true on every later bind.
      trayState.seen = true;

      Context context = this.context;
      UserSession userSession = this.userSession;
      final FragmentActivity activity = this.activity;
      StoriesCallbacks callbacks = this.callbacks;

      ((RowsHolder) holder.trayView.getAdapter()).setTrackingId(trayState.trackingId);

      // The same adapter that got the tracking id above; reels and tray id are set before either
      // branch reads from it.
      RowsHolder rowsHolder = (RowsHolder) holder.trayView.getAdapter();
      rowsHolder.setReels(trayData.getReels());
      rowsHolder.trayId = trayData.getTrayId();

      switch (trayData.getTrayType()) {
        case IN_FEED_HIGHLIGHTS_TRAY:
          InFeedTrayViewHolderHelper.resetViews(holder);

          // A null title falls back to the highlights title string.
          String insightsTitle = trayData.getTitle();
          holder.titleView.setText(insightsTitle != null ? insightsTitle : context.getResources().
                  getString(R.string.highlights_in_feed_unit_title));

          if (trayData.getSubtitle() != null) {
            // The subtitle stub is inflated the first time a subtitle is needed, and the view is
            // kept in the holder for reuse.
            if (holder.subtitleView == null) {
              holder.subtitleView = (TextView) holder.subtitleStub.inflate();
            }
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(trayData.getSubtitle());
          }
          if (trayData.getCallToAction() != null) {
            TextView cta = holder.getActionView();
            cta.setVisibility(View.VISIBLE);
            cta.setText(trayData.getCallToAction());
            cta.setTextColor(ColorResources.getColor(context, R.color.blue_5));
            cta.setOnClickListener(new HighlightsActionClickListener(userSession, activity));
          }
          break;
        default:
          String reelId = trayData.getTrayId();
          String tagName = trayData.getTitle();
          InFeedTrayViewHolderHelper.resetViews(holder);
          holder.titleView.setText(tagName != null
              ? tagName : context.getResources().getString(R.string.stories_tray_in_feed_unit_title));

          RowsHolder rowsHolder2 = (RowsHolder) holder.trayView.getAdapter();
          // The watch-all CTA is shown only when the adapter holds at least one seen or unseen
          // item.
          if (rowsHolder2.items.getSeenCount() + rowsHolder2.items.getUnseenCount() > 0) {
            TextView cta = holder.getActionView();
            int unseenCount = rowsHolder2.items.getUnseenCount();
            RecyclerView trayView = holder.trayView;
            StoriesCallbacks callbacksRef = callbacks;
            // onWatchAllShown fires on every bind that shows the CTA.
            callbacksRef.onWatchAllShown();
            cta.setVisibility(View.VISIBLE);
            cta.setOnClickListener(new WatchAllClickListener(userSession, callbacksRef, trayView, reelId,
                    context, cta, unseenCount));

            // This flag switches both icon and label. When on, the data icon is used with the
            // zero-banner text and no padding. When off, the play icon is used with padding on
            // both sides and the watch-all text.
            boolean dataSaverBannerEnabled = ConfigSource.getInstance(userSession)
                    .getFeatures().isEnabled("ig_story_data_banner");
            int storyCtaResId = dataSaverBannerEnabled
                    ? R.drawable.spinsta_data_white : R.drawable.tray_play_icon;
            // mutate() gives this drawable its own state, so the color filter below does not tint
            // other users of the same resource.
            Drawable icon = AccessibilityUtil.getDrawable(context, storyCtaResId).mutate();
            icon.setBounds(0, 0, icon.getIntrinsicWidth(),
                    icon.getIntrinsicHeight());
            DrawableSpan span = new DrawableSpan(icon);
            // add spacing
            if (!dataSaverBannerEnabled) {
              span.rightPadding = context.getResources()
                      .getDimensionPixelOffset(R.dimen.radio_button_min_padding_right);
              span.leftPadding = context.getResources()
                      .getDimensionPixelOffset(R.dimen.radio_button_min_padding_left);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // A single space acts as the placeholder the DrawableSpan draws over; the span covers
            // the range [0, 1).
            builder.append(" ");
            builder.setSpan(span,
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (dataSaverBannerEnabled) {
              builder.append(context.getResources()
                      .getString(R.string.stories_tray_zero_banner_text));
            } else {
              builder.append(context.getResources()
                      .getString(R.string.stories_tray_watch_all));
            }
            cta.setText(builder);
            // With any unseen items, the icon and text use grey_9; with none, for example an
            // unseenCount of 0, both use grey_5.
            int badgeColorRes = (unseenCount > 0) ? R.color.grey_9 : R.color.grey_5;
            icon.setColorFilter(
                    ColorFilterFactory.create(ColorResources.getColor(context,
                            badgeColorRes)));
            cta.setTextColor(ColorResources.getColor(context,
                    badgeColorRes));
          }
          break;
      }
      ControllerRegistry registry = callbacks.getControllerRegistry();
      ViewerBinding binding = new ViewerBinding(rowsHolder);
      // The tray view is attached only when the registry is enabled and its source is the in-feed
      // stories tray.
      if (registry.isEnabled()
              && registry.source == FeedSettings.IN_FEED_STORIES_TRAY) {
        registry.attach(holder.trayView, binding, FeedSettings.IN_FEED_STORIES_TRAY);
      }
      callbacks.onTrayBound(rowsHolder.items, trayData);
    } else {
      // The row and the holder are both set to GONE, and the hide is reported with the reason
      // "watched_from_top_tray".
      convertView.setVisibility(View.GONE);
      holder.setVisibility(View.GONE);
      String hideSessionId = trayData.getSessionId();
      String trayReelId = trayData.getTrayId();

      callbacks.onTrayHidden(hideSessionId, trayReelId, "watched_from_top_tray");
    }

    return convertView;
  }

  @Override
  public void bindItem(ItemBinder binder, TrayData object, StoryState state) {
    TrayData data = object;
    binder.addViewType(0);

    int rowPosition = data.getRowPosition();
    ViewRecycler prefetchPoolRef = this.prefetcher;
    if (prefetchPoolRef != null && !prefetchPoolRef.prefetchStarted) {
      prefetchPoolRef.prefetchStarted = true;
      // Four prefetch requests, all for the same row position, each with a callback bound to the
      // same recycler.
      for (int i = 0 ; i < 4 ; i++) {
        prefetchPoolRef.viewPool.prefetch(rowPosition, null,
                new PrefetchCallback(prefetchPoolRef));
      }
    }
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }
}
