/*
 * Lays out three-item spotlight rows: one featured item in a large cell and two more stacked
 * beside it. The view type pairs the featured item's kind with the row alignment. selectViewType
 * picks the type, createView builds a row with the matching binder and alignment, and bindView
 * binds the featured item into the overlay and the other two items into the column buttons. The
 * public fields hold the shared listeners, loaders and trackers that cell binders reach through
 * this adapter.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

/**
 * A RowAdapter which splits SpotlightData into a 2x2 item and 1xm column (where m = positive integer)
 */
public final class SpotlightGridAdapter extends RowAdapter {
    public final ReelListener listener;
    public final UserSession cardContext;
    public final GridCellListener cellListener;
    public final VideoGridHost imageLoader;
    public final HeaderFactory headerBinder;
    public final FooterFactory footerBinder;
    public final FeedStyle itemLayout;
    public final CellLayoutFactory cellBinder;
    public final VideoPlaybackController playbackController;
    public final CellImageLoader videoBinder;
    public final ActionHandler sizeProvider;
    public final CellTracker cellFocusListener;
    public final AnalyticsModule viewTracker;
    public final FeedItemHolderFactory viewPool = new ViewPoolImpl();
    /**
     * The media and channel binders are reached only through binderFor, while the account recs and
     * spotlight binders are public; each binder is given this adapter.
     */
    private final CellBinder mediaBinder = new DiscoveryItemBinder(this);
    private final CellBinder channelBinder = new ChannelCellBinder(this);
    public final CellBinder accountRecsBinder = new AccountRecsBinder(this);
    public final CellBinder spotlightBinder = new SpotlightBinder(this);
    public final Context context;

    public SpotlightGridAdapter(Context context,
                                ReelListener listener,
                                VideoGridHost imageLoader,
                                CellLayoutFactory cellBinder,
                                GridCellListener cellListener,
                                VideoPlaybackController playbackController,
                                CellImageLoader videoBinder,
                                ActionHandler sizeProvider,
                                CellTracker cellFocusListener,
                                UserSession cardContext,
                                AnalyticsModule viewTracker,
                                HeaderFactory headerBinder,
                                FooterFactory footerBinder,
                                FeedStyle itemLayout) {
        this.context = context;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.cellBinder = cellBinder;
        this.cellListener = cellListener;
        this.playbackController = playbackController;
        this.videoBinder = videoBinder;
        this.sizeProvider = sizeProvider;
        this.cellFocusListener = cellFocusListener;
        this.cardContext = cardContext;
        this.viewTracker = viewTracker;
        this.headerBinder = headerBinder;
        this.footerBinder = footerBinder;
        this.itemLayout = itemLayout;
    }

    /**
     * Only MEDIA and CHANNEL featured items have a binder here and any other kind throws, so it is
     * called just for view types 0 and 1.
     */
    public static CellBinder binderFor(SpotlightGridAdapter adapter, SpotlightRow row) {
        SpotlightKind kind = row.getFeaturedItem().kind;
        switch (kind) {
            case MEDIA:
                return adapter.mediaBinder;
            case CHANNEL:
                return adapter.channelBinder;
            default:
                throw new IllegalArgumentException("No 2x2 video item binder for: " + kind);
        }
    }

    /**
     * Even view types use alignment 0 and odd ones alignment 1, and each pair shares a binder: 0
     * and 1 for media or channel, 2 and 3 for account recs, 4 and 5 for spotlight.
     */
    private View createView(int indexViewType, SpotlightRow row) {
        switch (indexViewType) {
            case 0:
                return GridRowViewFactory.create(context, 0, binderFor(this, row));
            case 1:
                return GridRowViewFactory.create(context, 1, binderFor(this, row));
            case 2:
                return GridRowViewFactory.create(context, 0, accountRecsBinder);
            case 3:
                return GridRowViewFactory.create(context, 1, accountRecsBinder);
            case 4:
                return GridRowViewFactory.create(context, 0, spotlightBinder);
            case 5:
                return GridRowViewFactory.create(context, 1, spotlightBinder);
            default:
                throw new UnsupportedOperationException("Unknown view type: " + indexViewType);
        }
    }

    @Override
    public final View bindView(int rowViewType, View convertView,
                   ViewGroup parent, Object rowItem, Object rowState) {
        // A recycled view already has the layout for its type, so createView runs only when there
        // is nothing to reuse.
        View view = convertView != null ? convertView : createView(rowViewType, (SpotlightRow) rowItem);
        SpotlightRow rowData = (SpotlightRow) rowItem;
        CollectionState state = (CollectionState) rowState;

        // The binder is chosen again from the view type because a recycled view does not carry it.
        CellBinder cellBinder;
        switch (rowViewType) {
            case 0:
            case 1:
                cellBinder = binderFor(this, rowData);
                break;
            case 2:
            case 3:
                cellBinder = this.accountRecsBinder;
                break;
            case 4:
            case 5:
                cellBinder = this.spotlightBinder;
                break;
            default:
                throw new UnsupportedOperationException("Unknown view type: " + rowViewType);
        }

        // The row layout has one overlay and two buttons, so a row must hold exactly three items.
        Checks.checkState(rowData.getItemCount() == 3);
        SpotlightRowHolder holder = (SpotlightRowHolder) view.getTag();
        // The first row has no top padding; each later row gets photo_grid_spacing.
        ViewUtils.setPaddingTop(holder.root, state.isFirstRow ? 0 :
                holder.root.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));

        // The featured item goes to the 2x2 cell, the rest fill the column buttons in order.
        int buttonIndex = 0;
        for (int i = 0; i < rowData.getItemCount(); i++) {
            GridItem item = rowData.getItem(i);
            // The item's list position is the row's start position plus that item's offset within
            // the row.
            int itemPosition = state.position + rowData.getPositionOffset(i);
            int column = rowData.getColumn(i);
            // E.g. with featured index 1, item 1 goes to the overlay and items 0 and 2 go to
            // buttons 0 and 1.
            if (i == rowData.getFeaturedIndex()) {
                cellBinder.bindItemView(holder.overlay, rowData, itemPosition, column);
            } else {
                // Non-featured cells go through the shared cell binder with the adapter's
                // listeners, loaders and trackers.
                PhotoGridCellBinder.bindCell(holder.buttons[buttonIndex],
                        item,
                        itemPosition,
                        column,
                        this.cellListener,
                        this.videoBinder,
                        this.sizeProvider,
                        this.cellFocusListener,
                        this.viewTracker,
                        this.cardContext);
                buttonIndex++;
            }
        }
        return view;
    }

    @Override
    public final void selectViewType(RowViewHolder holder, Object rowItem, Object rowState) {
        SpotlightRow rowData = (SpotlightRow) rowItem;
        CollectionState state = (CollectionState) rowState;
        SpotlightKind kind = rowData.getFeaturedItem().kind;
        int rowAlignment = rowData.alignment;
        // The type is twice the kind's group plus the alignment, e.g. MEDIA or CHANNEL with
        // alignment 1 gives 1, SPOTLIGHT with alignment 0 gives 4; an alignment other than 0 or 1
        // throws.
        switch (rowAlignment) {
            case 0:
                switch (kind) {
                    case MEDIA:
                    case CHANNEL:
                        holder.setViewType(0);
                        break;
                    case ACCOUNT_RECS:
                        holder.setViewType(2);
                        break;
                    case SPOTLIGHT:
                        holder.setViewType(4);
                        break;
                }
                break;
            case 1:
                switch (kind) {
                    case MEDIA:
                    case CHANNEL:
                        holder.setViewType(1);
                        break;
                    case ACCOUNT_RECS:
                        holder.setViewType(3);
                        break;
                    case SPOTLIGHT:
                        holder.setViewType(5);
                        break;
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown alignment: " + rowAlignment);
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Three binder groups times two alignments gives six types.
        return 6;
    }
}
