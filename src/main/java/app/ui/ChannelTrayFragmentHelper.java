/*
 * Runs a horizontal tray of one channel's media items inside a reel options fragment. The
 * constructor reads the cached channel data and registers the helper on the selection controller.
 * createView builds the list, spinner, empty view and separator, and it must run before
 * onLoadResult or updateLoadState, because both of those touch these views. onLoadResult either
 * starts a repository load or shows the cached items. updateLoadState switches the views and
 * reports to the fragment whether there are any items. Selection changes come back through
 * onSelectionChanged, which writes the selected media id and a changed flag into the fragment.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.igtv.ui.HorizontalRefreshableRecyclerViewLayout;
import com.dalnera.reels.fragment.ReelMoreOptionsFragment;

import info.greensoft.igplus.R;

import java.util.Iterator;

public final class ChannelTrayFragmentHelper extends ChannelTrayBase implements PageChangeListener, ItemClickListener, ImpressionTracker {
    public final Context context;
    public final UserSession userSession;
    private final ReelMoreOptionsFragment fragment;
    public final HighlightTray channelData;
    public HorizontalRefreshableRecyclerViewLayout channelList;
    public View loadingSpinner;
    private View emptyView;
    private View separator;
    public ItemAdapter channelAdapter;
    public final LoaderManager session;
    private final String selectedChannelId;
    private final InteractionCallbacks selectionController;
    public CarouselLayoutManager layoutManager;
    private ChannelTrayLoadState loadState;
    /**
     * Passed to the repository load in onLoadResult; it holds a reference to this helper.
     */
    public ResponseCallback refreshCallback = new ChannelLoadCallback(this);

    public ChannelTrayFragmentHelper(Context context, LoaderManager session, UserSession userSession, InteractionCallbacks selectionController, String selectedChannelId, ReelMoreOptionsFragment fragment) {
        this.context = context;
        this.session = session;
        this.userSession = userSession;
        // The channel data is taken once, from the per-session cache; every later load is keyed by
        // its id, and onLoadResult reads its item list.
        this.channelData = ChannelRepositoryCache.get(this.userSession).getChannelData();
        this.selectionController = selectionController;
        // Registering here makes this helper an InteractionCallbacks listener for its whole life,
        // so selections made by bindChannel or onItemClick come back through onSelectionChanged.
        selectionController.addCallback(this);
        this.selectedChannelId = selectedChannelId;
        this.fragment = fragment;
    }

    // Create the view for the channel tray
    @Override
    public final View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.reels_options_channel_tray_layout, parent, false);

        this.channelList = (HorizontalRefreshableRecyclerViewLayout) view.findViewById(R.id.reels_channel_item_picker);
        this.loadingSpinner = view.findViewById(R.id.loading_spinner);
        this.emptyView = view.findViewById(R.id.no_videos_found);
        this.separator = view.findViewById(R.id.separator);

        // The dp value is converted to pixels and truncated by the int cast: for example, 6dp at a
        // density of 2.75 gives 16.5, which becomes 16 px.
        float itemSpacingDp = ViewUtils.convertDpToPx(context, 6);
        int itemSpacing = (int) itemSpacingDp;

        this.channelAdapter = new ItemAdapter(this.userSession, this, this.selectionController, null, BrowseSurface.REEL_LINK_SELECTION);
        this.layoutManager = new CarouselLayoutManager(context, 0, false, 100.0F);
        this.channelList.addItemDecoration(new SpacingItemDecoration(itemSpacing, SpacingMode.DOUBLE));
        this.channelList.setLayoutManager(this.layoutManager);
        this.channelList.setAdapter(this.channelAdapter);
        this.channelList.refreshHeader.addRefreshListener(new RefreshListener(this));

        return view;
    }

    @Override
    public final void onDetach() {
    }

    // Handle refresh
    @Override
    public final void onRefresh() {
        // A manual refresh reloads through a separate ChannelRefreshCallback and, unlike the first
        // load, does not switch to the LOADING state.
        ChannelRepository.get(this.userSession).load(this.context, this.session, this.channelData.id, new ChannelRefreshCallback(this));
    }

    // Handle load result
    @Override
    public final void onLoadResult(View view, Object obj) {
        // loadState starts as null, and equals on an enum constant with null is false, so the
        // first call always takes the loading branch. A FAILED state is reported as LOADED here,
        // and its visibility then depends only on whether cached items exist.
        if (ChannelTrayLoadState.LOADED.equals(this.loadState) || ChannelTrayLoadState.FAILED.equals(this.loadState)) {
            // With no items, the tray shows the empty view and hides the list; nothing is bound.
            if (this.channelData.getItems().size() == 0) {
                updateLoadState(this, ChannelTrayLoadState.LOADED, false);
            } else {
                updateLoadState(this, ChannelTrayLoadState.LOADED, true);
                bindChannel(this, this.channelData);
            }
        } else {
            updateLoadState(this, ChannelTrayLoadState.LOADING, false);
            this.loadingSpinner.setVisibility(View.VISIBLE);
            ChannelRepository.get(this.userSession).load(this.context, this.session, this.channelData.id, this.refreshCallback);
        }
    }

    // Update load state and UI
    public static void updateLoadState(ChannelTrayFragmentHelper helper, ChannelTrayLoadState state, boolean hasItems) {
        helper.loadState = state;

        ReelMoreOptionsFragment fragment = helper.fragment;
        ReelOptionType expectedType = ReelOptionType.EXPANDED_IGTV_OPTION;
        if (expectedType.equals(fragment.currentOptionType)) {
            Boolean currentHasItems = fragment.hasIgtvItems;
            if (currentHasItems == null || hasItems != currentHasItems.booleanValue()) {
                fragment.hasIgtvItems = hasItems;
                ReelMoreOptionsFragment.refreshOptions(fragment, true);
                ReelMoreOptionsFragment.updateOption(fragment, expectedType);
            }
        }

        // While loading, only the spinner shows; the early return skips the item-based rules
        // below.
        if (ChannelTrayLoadState.LOADING.equals(state)) {
            helper.loadingSpinner.setVisibility(View.VISIBLE);
            helper.channelList.setVisibility(View.GONE);
            helper.emptyView.setVisibility(View.GONE);
            helper.separator.setVisibility(View.GONE);
            return;
        }

        helper.loadingSpinner.setVisibility(View.GONE);
        helper.channelList.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the empty view's space in the layout when items exist,
        // while the separator appears only in the empty case.
        helper.emptyView.setVisibility(hasItems ? View.INVISIBLE : View.VISIBLE);
        helper.separator.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    /**
     * The cast throws ClassCastException if the tray is not a ChannelModel. After the data is
     * bound, a selection is made only when none exists and there are items. If selectedChannelId
     * is set, the first media whose getId matches it is selected, and no match leaves nothing
     * selected. Otherwise the first item is selected.
     */
    public static void bindChannel(ChannelTrayFragmentHelper helper, HighlightTray channel) {
        helper.channelAdapter.setData((ChannelModel) channel);

        InteractionCallbacks controller = helper.selectionController;
        ChannelMediaItem selectedItem = controller.selectedItem;

        if (selectedItem == null && channel.getItems().size() > 0) {
            if (helper.selectedChannelId != null) {
                Iterator<Media> iterator = channel.getItems().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Media media = iterator.next();
                    String selectedId = helper.selectedChannelId;
                    String mediaId = media.getId();
                    if (selectedId.equals(mediaId)) {
                        helper.selectionController.select(ChannelMediaItem.create(helper.userSession, channel, media));
                        break;
                    }
                }
            } else {
                helper.selectionController.select(ChannelMediaItem.create(helper.userSession, channel, channel.getItems().get(0)));
            }
        }
    }

    @Override
    public final void onSelectionChanged(InteractionCallbacks callbacks, ChannelMediaItem newSelection, ChannelMediaItem oldSelection) {
        String selectedOptionId = null;
        if (newSelection != null) {
            Media media = newSelection.getMedia();
            selectedOptionId = media.getMediaId();
        }

        ReelMoreOptionsFragment fragmentRef = this.fragment;
        fragmentRef.selectedIgtvMediaId = selectedOptionId;

        String initialOptionId = fragmentRef.initialIgtvMediaId;
        if (!CommentPinHelper.areEqual(initialOptionId, selectedOptionId)) {
            fragmentRef.hasChanges = true;
        }

        ReelMoreOptionsFragment.onIgtvSelectionChanged(fragmentRef);
    }

    /**
     * A tap goes through the same selection controller that bindChannel uses, so the fragment is
     * updated by the listener path rather than directly here.
     */
    @Override
    public final boolean onItemClick(ChannelMediaItem item, IgtvItemViewHolder holder, RectF frame) {
        this.selectionController.select(item);
        return true;
    }

    @Override
    public final Object getExtraData() {
        return null;
    }
}
