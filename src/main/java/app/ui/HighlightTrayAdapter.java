/*
 * Backs a horizontal list of story highlights, where the highlight rows may be preceded by a
 * channel tray row and by one create, loading or padding row. setItems rebuilds four parallel
 * collections (reels, wrappers, ids and an id-to-wrapper map) that must stay index-aligned, and
 * clearAll and removeById keep them in step. Every position lookup subtracts getLeadingCount to
 * turn an adapter position into a list index, and indexOfItem adds it back. getItemViewType picks
 * the row kind, onCreateViewHolder and onBindViewHolder build and fill it, and getItemId hands out
 * stable ids. Impressions are logged once per reel id when a highlight row is attached, but only
 * after setItems has built the item list.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import info.greensoft.igplus.R;

public final class HighlightTrayAdapter extends RecyclerAdapter implements TrayAdapterListener {
   public HighlightTrayCallbacks callbacks;
   private final UserSession clientConfig;
   private final Context context;
   public final DirectConstants tracker;
   private final AnalyticsModule eventListener;
   private final boolean isCompact;
   private FeedItemList itemBinder;
   /**
    * Static, so the counter is shared by every adapter instance. It starts at 3 because getItemId
    * keeps 0, 1 and 2 for the fixed rows.
    */
   private static long nextStableId = 3L;
   /**
    * Maps reel id to its stable id. clearAll does not empty it, so a reel that is reloaded keeps
    * the id it had before.
    */
   private final HashMap stableIds = new HashMap();
   public boolean showHighlights;
   /**
    * Reel ids already logged as impressions. clearAll and setItems empty it, so reloaded items are
    * logged again.
    */
   private final Set impressedIds = new HashSet();
   private final TraySessionLogger impressionLogger;
   public boolean hasPendingTray;
   public boolean hasTray;
   private final boolean isShowTitle;
   public boolean isLoading;
   private final boolean isPromoted;
   public final List itemIds;
   public final List items;
   public final HashMap wrappersById;
   public final List wrappers;
   public HighlightTray trayData;

   public HighlightTrayAdapter(Context context, UserSession clientConfig, boolean isCompact, boolean isShowTitle, boolean isPromoted, AnalyticsModule eventListener, DirectConstants tracker) {
      ArrayList idList = new ArrayList();
      this.itemIds = idList;
      ArrayList reelList = new ArrayList();
      this.items = reelList;
      ArrayList wrapperList = new ArrayList();
      this.wrappers = wrapperList;
      HashMap wrapperMap = new HashMap();
      this.wrappersById = wrapperMap;
      this.context = context;
      this.clientConfig = clientConfig;
      this.eventListener = eventListener;
      this.isCompact = isCompact;
      this.isShowTitle = isShowTitle;
      this.isPromoted = isPromoted;
      this.tracker = tracker;
      // Starts the shared highlight prefetch once for each adapter that is created.
      HighlightPrefetcher prefetcher = HighlightPrefetcher.instance;
      prefetcher.prefetch();
      TraySessionLogger logger = ApiClient.instance.createHelper(eventListener, null);
      this.impressionLogger = logger;
      this.notifyDataSetChanged();
      // Turned on so that the per-reel ids from getItemId let rows keep their identity across
      // notifyDataSetChanged calls.
      this.setHasStableIds(true);
   }

   @Override
   public final int getItemCount() {
      // Example: a channel tray with items plus compact mode gives two leading rows, so five
      // highlights make seven rows.
      return this.wrappers.size() + getLeadingCount(this);
   }

   // Number of rows shown before the highlight items (create/loading/padding row and channel tray).
   public static int getLeadingCount(HighlightTrayAdapter adapter) {
      byte leading;
      // In compact mode the single leading slot always belongs to the create row, even while
      // loading, so no loading row appears then.
      if(!adapter.isCompact && !adapter.isLoadingState() && !adapter.isExpandedWithItems()) {
         leading = 0;
      } else {
         leading = 1;
      }

      int count = leading;
      if(hasTrayItems(adapter)) {
         count = leading + 1;
      }

      return count;
   }

   public static boolean hasTrayItems(HighlightTrayAdapter adapter) {
      boolean result;
      if(adapter.trayData != null && adapter.trayData.getItems().size() > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean isExpandedWithItems() {
      boolean result;
      if(this.showHighlights && !this.wrappers.isEmpty()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder holder, int position) {
      int viewType = this.getItemViewType(position);
      switch(viewType) {
      case 0:
         CreateHighlightViewHolder createHolder = (CreateHighlightViewHolder)holder;
         // Placeholders appear only while a tray is expected but pending and no reels have loaded
         // yet.
         boolean placeholderVisible = this.isPlaceholderVisible();
         boolean trayItems = hasTrayItems(this);
         byte showBadge;
         // The badge shows when the config count is positive and the first reel is not flagged.
         // The visibility values below are the Android VISIBLE (0) and GONE (8) constants.
         if(ApiClient.instance.getConfig().count > 0 && !this.isFirstItemFlagged()) {
            showBadge = 1;
         } else {
            showBadge = 0;
         }

         createHolder.itemView.setVisibility(View.VISIBLE);
         HighlightTrayTileViewHolder titleHolder = (HighlightTrayTileViewHolder)createHolder.itemView.getTag();
         int titleRes;
         // The "new" title is used only when there are no tray items and the badge experiment flag
         // is off; otherwise the generic highlight title is used.
         if(!trayItems && !ExperimentFlags.newBadgeFlag.getValue().booleanValue()) {
            titleRes = R.string.common_new;
         } else {
            titleRes = R.string.highlight;
         }

         titleHolder.setTitleRes(titleRes);
         byte badgeVisibility;
         if(showBadge != 0) {
            badgeVisibility = 0;
         } else {
            badgeVisibility = 8;
         }

         titleHolder.badgeView.setVisibility(badgeVisibility);
         if(placeholderVisible) {
            CreateHighlightViewHolder.fillWithPlaceholders(createHolder, true);
            createHolder.container.setVisibility(View.VISIBLE);
         } else {
            createHolder.container.setVisibility(View.GONE);
         }
         break;
      case 1:
         HighlightTrayTileViewHolder loadingHolder = (HighlightTrayTileViewHolder)holder;
         // The loading row is a grey placeholder tile that shows only the name hint text.
         TitleViewHolderHelper.bind(loadingHolder, null, false, R.color.grey_1, 0, 0, 0, R.string.highlights_name_hint);
         break;
      case 2:
         StoryUnitViewHolder storyHolder = (StoryUnitViewHolder)holder;
         // Position minus the leading rows gives the wrapper index. Example: two leading rows and
         // position 4 map to wrapper 2.
         HighlightWrapper wrapper = (HighlightWrapper)this.wrappers.get(position - getLeadingCount(this));
         Context itemContext = this.context;
         UserSession session = this.clientConfig;
         String reelId = storyHolder.getReelId();
         HighlightWrapper boundWrapper;
         // A recycled holder still carries the reel id it last showed, so this finds the wrapper
         // that was bound before, or null when the holder is fresh or the reel has since been
         // removed.
         if(reelId == null) {
            boundWrapper = null;
         } else {
            boundWrapper = (HighlightWrapper)this.wrappersById.get(storyHolder.getReelId());
         }

         HighlightTrayCallbacks trayCallbacks = this.callbacks;
         List ids = this.itemIds;
         AnalyticsModule module = this.eventListener;
         boolean showTitle = this.isShowTitle;
         ReelModel reel = wrapper.reel;
         boolean promoted;
         // A row is shown as promoted only when the adapter was built with isPromoted, the reel is
         // flagged and the highlights experiment flag is on.
         if(this.isPromoted && reel.isFlagged() && ExperimentFlags.highlightsFlag.getValue().booleanValue()) {
            promoted = true;
         } else {
            promoted = false;
         }

         StoryUnitHelper.bind(itemContext, session, storyHolder, wrapper, position, boundWrapper, trayCallbacks, ids, false, module, showTitle, promoted);
         break;
      case 3:
         UserSession channelSession = this.clientConfig;
         HighlightTray tray = this.trayData;
         // A total of 1 means the channel tray is the only row. In that case it switches to the
         // single-item layout, with a video-count subtitle, and hides the normal title while
         // keeping its space.
         int itemCount = this.getItemCount();
         IgtvChannelViewHolder channelHolder = (IgtvChannelViewHolder)holder;
         channelHolder.analyticsModule = channelSession;
         channelHolder.channelId = tray.channelId;
         String imageUrl = null;
         if(!tray.getItems().isEmpty()) {
            imageUrl = ((Media)tray.getItems().get(0)).getImageUrl();
         }

         channelHolder.channelThumbnail.setUrl(imageUrl);
         int videoCount = tray.getItems().size();
         if(itemCount == 1) {
            channelHolder.singleItemTitleView.setText(channelHolder.trayItemTitle);
            channelHolder.singleItemSubtitleView.setText(channelHolder.itemView.getResources().getQuantityString(R.plurals.igtv_video_count, videoCount, new Object[]{Integer.valueOf(videoCount)}));
            channelHolder.singleItemSubtitleView.setVisibility(View.VISIBLE);
            channelHolder.singleItemTitleView.setVisibility(View.VISIBLE);
            channelHolder.titleView.setVisibility(View.INVISIBLE);
         } else {
            channelHolder.titleView.setText(channelHolder.trayItemTitle);
            channelHolder.singleItemSubtitleView.setVisibility(View.GONE);
            channelHolder.singleItemTitleView.setVisibility(View.GONE);
            channelHolder.titleView.setVisibility(View.VISIBLE);
         }

         byte separatorVisibility;
         // The separator shows only when other rows follow the channel tray.
         if(itemCount > 1) {
            separatorVisibility = 0;
         } else {
            separatorVisibility = 8;
         }

         channelHolder.separatorView.setVisibility(separatorVisibility);
         break;
      case 4:
         // Padding rows carry nothing to bind.
         break;
      default:
         throw new IllegalArgumentException("unexpected viewType: " + viewType);
      }
   }

   @Override
   public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // View types: 0 create button row, 1 loading tile, 2 highlight reel, 3 channel tray, 4
      // padding. Any other value throws.
      switch(viewType) {
      case 0:
         Context parentContext = parent.getContext();
         HighlightTrayCallbacks trayCallbacks = this.callbacks;
         View buttonView = LayoutInflater.from(parentContext).inflate(R.layout.layout_highlight_tray_button_row, parent, false);
         CreateHighlightViewHolder createHolder = new CreateHighlightViewHolder(buttonView, trayCallbacks);
         // The holder is stored as the view tag so that it can be found again from the view.
         buttonView.setTag(createHolder);
         return createHolder;
      case 1:
         Context titleContext = parent.getContext();
         return new HighlightTrayTileViewHolder(TitleViewHolderHelper.create(titleContext, parent));
      case 2:
         return StoryUnitHelper.create(parent.getContext(), parent, false);
      case 3:
         View channelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_tray_item, parent, false);
         return new IgtvChannelViewHolder(channelView);
      case 4:
         View paddingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_highlight_tray_padding_item, parent, false);
         PaddingViewHolder paddingHolder = new PaddingViewHolder(paddingView);
         paddingView.setTag(paddingHolder);
         return paddingHolder;
      default:
         throw new IllegalArgumentException("unexpected viewType: " + viewType);
      }
   }

   @Override
   public final void onViewAttachedToWindow(BaseViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      // itemBinder is null until setItems runs, so rows attached before the data arrives log
      // nothing.
      if(this.itemBinder != null) {
         int index = holder.getAdapterPosition() - getLeadingCount(this);
         // Leading rows give a negative index and stale positions can run past the end; both are
         // skipped.
         if(index != -1 && index >= 0 && index < this.wrappers.size()) {
            ReelModel reel = ((HighlightWrapper)this.wrappers.get(index)).reel;
            if(!this.impressedIds.contains(reel.getId())) {
               this.impressedIds.add(reel.getId());
               this.impressionLogger.log(reel, index, this.itemBinder, Boolean.valueOf(false));
            }
         }
      }

   }

   /**
    * Resets every parallel collection together with the impression state. The stable-id map is
    * kept.
    */
   public final void clearAll() {
      this.items.clear();
      this.wrappers.clear();
      this.itemIds.clear();
      this.wrappersById.clear();
      this.itemBinder = null;
      this.impressedIds.clear();
      this.notifyDataSetChanged();
   }

   /**
    * Linear scan in display order; returns null when no reel matches.
    */
   public final ReelModel findById(String id) {
      for(int i = 0; i < this.wrappers.size(); ++i) {
         ReelModel reel = ((HighlightWrapper)this.wrappers.get(i)).reel;
         if(reel.getId().equals(id)) {
            return reel;
         }
      }

      return null;
   }

   public final boolean isFirstItemFlagged() {
      boolean result;
      if(!this.items.isEmpty() && ((ReelModel)this.items.get(0)).isFlagged()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * True only when there are no highlights and the channel tray is empty as well.
    */
   public final boolean isEmpty2() {
      boolean result;
      if(this.wrappers.isEmpty() && !hasTrayItems(this)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * An unknown id gives a null wrapper, so removing it from wrappers changes nothing and items is
    * skipped, while the id list and map are still cleaned.
    */
   public final void removeById(String id) {
      HighlightWrapper wrapper = (HighlightWrapper)this.wrappersById.get(id);
      this.wrappers.remove(wrapper);
      if(wrapper != null) {
         this.items.remove(wrapper.reel);
      }
      this.wrappersById.remove(id);
      this.itemIds.remove(id);
      this.notifyDataSetChanged();
   }

   /**
    * Marks the wrapper so that it is refreshed later. Ids not in the adapter are ignored.
    */
   public final void flagById(String id) {
      if(this.itemIds.contains(id)) {
         ((HighlightWrapper)this.wrappersById.get(id)).needsRefresh = true;
      }

   }

   public final void setItems(List reels) {
      this.clearAll();
      // If two reels share an id, both appear in the lists, but the map keeps only the later
      // wrapper.
      for(ReelModel reel : (List<ReelModel>)reels) {
         // Suggested reels that already carry stories are left out.
         if(reel.isSuggested() && !reel.stories.isEmpty()) {
            continue;
         }

         HighlightWrapper wrapper = new HighlightWrapper(reel, this.tracker);
         this.items.add(reel);
         this.wrappers.add(wrapper);
         this.itemIds.add(reel.getId());
         this.wrappersById.put(reel.getId(), wrapper);
      }

      // Built after the loop so that it wraps the final, filtered reel list that impression
      // logging uses.
      this.itemBinder = new FeedItemList(this.items, this.clientConfig);
      this.notifyDataSetChanged();
   }

   public final boolean isPlaceholderVisible() {
      boolean result;
      if(this.hasTray && this.items.isEmpty() && this.hasPendingTray) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isLoadingState() {
      boolean result;
      if(this.isLoading && this.items.isEmpty()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object getItem(int position) {
      int index = position - getLeadingCount(this);
      Object item;
      if(index < this.wrappers.size() && index >= 0) {
         item = this.items.get(index);
      } else {
         item = null;
      }

      return item;
   }

   @Override
   public final long getItemId(int position) {
      long itemId;
      // Positions past the end get -1, the value RecyclerView uses for "no id".
      if(position >= this.getItemCount()) {
         itemId = -1L;
      } else {
         int viewType = this.getItemViewType(position);
         if(viewType != 0 && viewType != 1) {
            if(viewType == 3) {
               return 1L;
            }

            if(viewType == 4) {
               return 2L;
            }

            String id = (String)this.itemIds.get(position - getLeadingCount(this));
            Long storedId = (Long)this.stableIds.get(id);
            Long stableId = storedId;
            if(storedId == null) {
               stableId = Long.valueOf(nextStableId++);
               this.stableIds.put(id, stableId);
            }

            itemId = stableId.longValue();
         } else {
            itemId = 0L;
         }
      }

      return itemId;
   }

   @Override
   public final int getItemViewType(int position) {
      byte viewType;
      // The check order matters. The channel tray always takes position 0 when present. In compact
      // mode the create row follows it. When the adapter is not compact, padding takes the row
      // right after the tray, or position 0 when there is no tray.
      if(position == (hasTrayItems(this)?0:-1)) {
         viewType = 3;
      } else if(this.isCompact && position == (hasTrayItems(this)?1:0)) {
         viewType = 0;
      } else if(position == (hasTrayItems(this)?1:0) && this.isExpandedWithItems()) {
         viewType = 4;
      } else if(this.isLoadingState()) {
         viewType = 1;
      } else {
         viewType = 2;
      }

      return viewType;
   }

   @Override
   public final int indexOfItem(ReelModel reel) {
      // Converts a list index into an adapter position. Example: reel index 2 with two leading
      // rows gives position 4. An absent reel gives -1.
      int index = this.items.indexOf(reel);
      if(index >= 0) {
         index += getLeadingCount(this);
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public final int indexOfItemWithContext(ReelModel reel, ReelItem item) {
      return this.indexOfItem(reel);
   }
}
