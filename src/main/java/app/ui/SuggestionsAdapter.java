/*
 * Builds the ordered rows of a suggested-people list. The order is a loading row, an optional
 * promotion, an optional invite row, then a new and an all section of user rows, then a load-more
 * footer. setSuggestions, setPromotion, setLoadingStatus and notifyDataSetChanged each end by
 * calling rebuildItems. rebuildItems clears the models, adds them again in order and records each
 * reel's row index. seenIds collects the user ids in the sections and serves both as the
 * empty-state test and as the answer to isUserSelected. getPosition and getPositionForItem read
 * the recorded indexes.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SuggestionsAdapter extends BaseSectionAdapter implements TrayAdapterListener, ListOffsetController, StateListener {
    private final Context context;
    private final EmptyHeaderRow loadingRow;
    private final UserSession session;
    /**
     * Set by the callback's paging path; when true and seenIds is empty, rebuildItems shows the
     * no-users row instead of the sections.
     */
    public boolean loaded;
    public MediaItemSource allSection;
    public MediaItemSource newSection;
    public boolean showInviteSection;
    public final FindPeopleButtonsRow inviteSection;
    /**
     * User ids from the sections currently held; it is cleared by setSuggestions and grown by
     * addIds.
     */
    public final Set seenIds = new HashSet();
    // Reel id to adapter position
    private final Map positions = new HashMap();
    private final DividerBinder dividerSection;
    private final HeaderBinder spinnerSection;
    private final HeaderRowItem allHeader = new HeaderRowItem(R.string.all_suggestions_header);
    private final HeaderRowItem newHeader = new HeaderRowItem(R.string.new_suggestions_header);
    private final FbUpsellMegaphoneAdapter promotionSection;
    private final Loadable footer;
    private final RecommendedUserRow userRow;
    private final LoadMoreEmptyAdapter footerSection;
    private final LoadingStateItem emptyRow;
    private FeedItem promotion = null;

    public SuggestionsAdapter(Context context, UserSession userSession, Loadable loadable, RecommendedUserActions recommendedUserActions, FindPeopleListener findPeopleListener, FbUpsellListener fbUpsellListener, boolean z) {
        this.context = context;
        this.footer = loadable;
        this.session = userSession;
        this.loadingRow = new EmptyHeaderRow(context);
        this.emptyRow = new LoadingStateItem(context);
        this.footerSection = new LoadMoreEmptyAdapter(context);
        this.userRow = new RecommendedUserRow(context, this.session, recommendedUserActions, !z, true, !z);
        this.inviteSection = new FindPeopleButtonsRow(context, this.session, findPeopleListener, !z, !z, !z);
        this.promotionSection = new FbUpsellMegaphoneAdapter(context, fbUpsellListener);
        this.spinnerSection = new HeaderBinder(context);
        this.dividerSection = new DividerBinder();
        this.dividerSection.configure(true, false);
        init(this.loadingRow, this.promotionSection, this.emptyRow, this.footerSection, this.userRow, this.inviteSection, this.spinnerSection);
    }

    /**
     * Every element must be a RecommendedUserItem, or the cast throws ClassCastException;
     * duplicate ids are ignored by the set.
     */
    public static void addIds(SuggestionsAdapter suggestionsAdapter, List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            suggestionsAdapter.seenIds.add(((RecommendedUserItem) iterator.next()).user.getId());
        }
    }

    /**
     * Rebuilds every row from scratch. The order is the loading row, the promotion if it is
     * non-empty, the invite row if it is enabled, and then either the no-users row or the two
     * sections followed by the footer. It finishes by calling updateListView.
     */
    public static void rebuildItems(SuggestionsAdapter suggestionsAdapter) {
        suggestionsAdapter.clearModels();
        suggestionsAdapter.addModel(null, suggestionsAdapter.loadingRow);
        // Positions are recomputed on every rebuild, so a reel that has left the sections stops
        // resolving.
        suggestionsAdapter.positions.clear();
        FeedItem feedItem = suggestionsAdapter.promotion;
        if (feedItem != null && !feedItem.isEmpty()) {
            suggestionsAdapter.addModel(suggestionsAdapter.promotion, suggestionsAdapter.promotionSection);
        }
        if (suggestionsAdapter.showInviteSection) {
            suggestionsAdapter.addModel(null, suggestionsAdapter.inviteSection);
        }
        // The empty-state row replaces the sections and footer only after a load has finished with
        // no ids. Before that, an empty adapter shows just the leading rows.
        if (suggestionsAdapter.loaded && suggestionsAdapter.seenIds.isEmpty()) {
            suggestionsAdapter.addModel(suggestionsAdapter.context.getResources().getString(R.string.no_users_found), suggestionsAdapter.emptyRow);
        } else {
            // count starts from getCount after the leading rows and is advanced once for each
            // header and user row. For example, if getCount is 2, the new header takes index 2 and
            // its first user takes 3.
            int count = suggestionsAdapter.getCount();
            MediaItemSource mediaItemSource = suggestionsAdapter.newSection;
            boolean hasNewSection = false;
            if (mediaItemSource != null) {
                List newItems = mediaItemSource.items;
                for (int i = 0; i < newItems.size(); i++) {
                    RecommendedUserItem recommendedUserItem = (RecommendedUserItem) newItems.get(i);
                    if (i == 0) {
                        // The header is added only when the new section has at least one item, and
                        // its presence later decides whether the all header appears.
                        suggestionsAdapter.addModelWithState(suggestionsAdapter.newHeader, suggestionsAdapter.dividerSection, suggestionsAdapter.spinnerSection);
                        count++;
                        hasNewSection = true;
                    }
                    ReelModel reel = recommendedUserItem.getReel(suggestionsAdapter.session);
                    if (reel != null) {
                        // Only users with a reel are recorded, each under its reel id with its row
                        // index.
                        suggestionsAdapter.positions.put(reel.getId(), Integer.valueOf(count));
                    }
                    // The row's index is passed as its state along with the item.
                    suggestionsAdapter.addModelWithState(recommendedUserItem, Integer.valueOf(count), suggestionsAdapter.userRow);
                    count++;
                }
            }
            MediaItemSource mediaItemSource2 = suggestionsAdapter.allSection;
            if (mediaItemSource2 != null) {
                List allItems = mediaItemSource2.items;
                for (int i = 0; i < allItems.size(); i++) {
                    RecommendedUserItem recommendedUserItem2 = (RecommendedUserItem) allItems.get(i);
                    // The "all" header is only needed when a "new" section precedes it
                    if (i == 0 && hasNewSection) {
                        suggestionsAdapter.addModelWithState(suggestionsAdapter.allHeader, suggestionsAdapter.dividerSection, suggestionsAdapter.spinnerSection);
                        count++;
                    }
                    ReelModel reel2 = recommendedUserItem2.getReel(suggestionsAdapter.session);
                    if (reel2 != null) {
                        suggestionsAdapter.positions.put(reel2.getId(), Integer.valueOf(count));
                    }
                    suggestionsAdapter.addModelWithState(recommendedUserItem2, Integer.valueOf(count), suggestionsAdapter.userRow);
                    count++;
                }
            }
            Loadable loadable = suggestionsAdapter.footer;
            // The footer is added only while the loader reports more items.
            if (loadable != null && loadable.hasMoreItems()) {
                suggestionsAdapter.addModel(suggestionsAdapter.footer, suggestionsAdapter.footerSection);
            }
        }
        suggestionsAdapter.updateListView();
    }

    /**
     * seenIds is cleared first, and a section is replaced only by a non-empty argument. A null or
     * empty argument keeps the section already held, but that section's ids are not collected
     * again.
     */
    public final void setSuggestions(MediaItemSource mediaItemSource, MediaItemSource mediaItemSource2) {
        this.seenIds.clear();
        if (mediaItemSource != null && !mediaItemSource.isEmpty()) {
            this.newSection = mediaItemSource;
            // Only the new section's title is overwritten here.
            this.newSection.title = this.context.getResources().getString(R.string.new_suggestions_header);
            addIds(this, this.newSection.items);
        }
        if (mediaItemSource2 != null && !mediaItemSource2.isEmpty()) {
            this.allSection = mediaItemSource2;
            addIds(this, this.allSection.items);
        }
        rebuildItems(this);
    }

    public final void setPromotion(FeedItem feedItem) {
        this.promotion = feedItem;
        // The invite row's Facebook button is hidden only for a non-empty FB_UPSELL promotion when
        // no Facebook account is linked and the experiment flag is on. Nothing here turns it back
        // on.
        if (this.promotion != null && !this.promotion.isEmpty() && feedItem.type == MegaphoneType.FB_UPSELL && !AccountHelper.isFacebookLinked(this.session) && ExperimentFlags.hideInviteFacebookButton.getValue().booleanValue()) {
            this.inviteSection.showFacebookButton = false;
        }
        rebuildItems(this);
    }

    @Override
    public final boolean isUserSelected(String userId) {
        // A user counts as selected when their id appears in the sections currently held.
        return this.seenIds.contains(userId);
    }

    @Override
    public final Object getItemForPosition(int i) {
        // Rows that are not users, such as headers and the footer, yield null.
        if (getItem(i) instanceof RecommendedUserItem) {
            return ((RecommendedUserItem) getItem(i)).getReel(this.session);
        }
        return null;
    }

    @Override
    public final void setLoadingStatus(int loadingStatus) {
        // The status value is used directly as the loading row's height before the rows are
        // rebuilt.
        this.loadingRow.height = loadingStatus;
        rebuildItems(this);
    }

    @Override
    public final void notifyDataSetChanged() {
        rebuildItems(this);
    }

    @Override
    public final int getPosition(ReelModel reelModel) {
        // Returns the index recorded by the last rebuildItems, or -1 when the reel id was not
        // recorded.
        return this.positions.containsKey(reelModel.getId()) ? ((Integer) this.positions.get(reelModel.getId())).intValue() : -1;
    }

    @Override
    public final int getPositionForItem(ReelModel reelModel, ReelItem reelItem) {
        // The reel item is ignored because positions are stored per reel.
        return getPosition(reelModel);
    }
}
