/*
 * Builds the rows of a share sheet list from several data sets. buildItems clears the list and
 * adds rows in a fixed order: search row, story rows, share rows, a suggested-recipients header,
 * then selected, favorite, blast-list, recent and suggested targets, and finally alphabetical rows
 * and footer rows. Each row pairs a model with one of the binders registered in the constructor,
 * and getRowHeight maps a row's view type back to its binder to choose a height. Targets are keyed
 * by their single recipient's id or, otherwise, by thread key: singleRecipientTargets and
 * groupTargets hold added targets (capped at 50), while selectedUserIds and selectedThreadIds
 * record what the current build has listed so later sections skip it. rebuildRows fills the
 * section maps that the SectionIndexer methods read.
 */
package app.ui;

import android.content.Context;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Share sheet adapter that lays out story rows, share rows and recipient rows from several
 * binders and indexes the recipient rows alphabetically.
 */
public final class DirectShareSheetAdapter extends SectionedAdapter implements SectionIndexer,
        HeaderHeightListener, ShareTargetListener {

    /**
     * getRowHeight indexes this array by view type, so the order passed to setBinders is the
     * view-type numbering.
     */
    private final RowAdapter[] binders;
    public final Context context;
    public final UserSession userSession;

    public final TitleRowBinder titleRowBinder;
    public final TitleRowBinder shareTitleBinder;
    private final SearchStatusRowAdapter rowHeightBinder;
    private final EmptyHeaderRow headerHeightBinder;

    // Item binders
    private final YourStoryRowAdapter recentTargetsBinder;
    private final FavoritesStoryRowBinder suggestedTargetsBinder;
    public final FacebookStoryRowAdapter suggestedBinder;
    public final WhatsAppRowAdapter favoritesBinder;
    public final AddToHighlightsRowAdapter headerBinder;
    private final SuggestedRecipientsHeaderAdapter actionBinder;
    public final ShareTargetItemBinder recentBinder;
    public final ShareTargetItemBinder selectedBinder;

    private final SearchRow shareRowBinder;

    /** Header of the "Recent" section */
    public final SectionHeaderItem recentHeader;
    public final ViewMoreSuggestionsAdapter blastCountBinder;
    public final BlastListCandidatesAdapter blastListBinder;
    public final EmptyStateItem blastFooterBinder = new EmptyStateItem();
    public final SearchStatusItem blastHeaderBinder = new SearchStatusItem();

    public final boolean expandedLayout;
    public final boolean showShareButton;
    /**
     * Insertion order of these linked sets is the order in which buildItems lists the targets.
     */
    public final LinkedHashSet<DirectShareTarget> recentTargets = new LinkedHashSet<>();
    public final LinkedHashSet<DirectShareTarget> selectedTargets = new LinkedHashSet<>();
    /**
     * touchRecent moves a target to the end of this set, and buildItems reverses it so the most
     * recently touched target is listed first.
     */
    public final LinkedHashSet<DirectShareTarget> favoriteTargets = new LinkedHashSet<>();
    public final Set<DirectShareTarget> suggestedTargets = new LinkedHashSet<>();
    /**
     * These two sets record which targets the current buildItems pass has listed; isSelected reads
     * them so later sections skip duplicates.
     */
    public final Set<String> selectedUserIds = new HashSet<>();
    public final Set<DirectThreadKey> selectedThreadIds = new HashSet<>();
    /**
     * Added targets, keyed by recipient id when a target has exactly one recipient and by thread
     * key otherwise; hasRoomForTargets caps their combined size.
     */
    public final Map<String, DirectShareTarget> singleRecipientTargets = new HashMap<>();
    public final Map<DirectThreadKey, DirectShareTarget> groupTargets = new HashMap<>();
    /**
     * A blast list row appears only when there are more than one of these, and any non-empty set
     * widens row labels in computeLabelWidth.
     */
    public final Set<DirectShareTarget> blastCandidates = new HashSet<>();
    /**
     * The two extra counts raise the recent and suggested row limits only when expandedLayout is
     * set.
     */
    public int recentExtraCount;
    public int suggestedExtraCount;
    /**
     * When set, buildItems appends a status row group drawn by rowHeightBinder after the
     * alphabetical rows.
     */
    public boolean sortEnabled;

    private final DirectThreadState threadState;
    private final SharePolicy sharePolicy;
    private final boolean showAvatars;
    private final StoryConfig2 storyConfig;
    private final boolean showRecentSection;
    private final boolean showFavoritesRow;
    private final boolean showWhatsAppRow;
    private final boolean showBlastRow;
    private final boolean supportsStories;
    private final String[] recipientIds;
    private final boolean showHeaderRow;

    /**
     * rebuildRows adds a header each time the section key changes, so this list must be sorted by
     * key (compareTargets gives such an order) for each letter to get a single header.
     */
    public List<DirectShareTarget> items = new ArrayList<>();
    /**
     * Section labels returned by getSections; index 0 is always the star section once rebuildRows
     * adds any rows.
     */
    private String[] sectionLabels = new String[0];
    /**
     * sectionStartPositions maps section index to its first row position; positionSections maps
     * each row position to its section index.
     */
    private final Map<Integer, Integer> sectionStartPositions = new HashMap<>();
    private final Map<Integer, Integer> positionSections = new HashMap<>();

    public DirectShareSheetAdapter(Context context, UserSession userSession,
            SharePolicy sharePolicy,
            SharePolicy recentSharePolicy, StoryTarget yourStoryStore, StoryDataSource facebookStore, StoryConfigHolder facebookLinkStore,
            WhatsAppListener facebookFriendsSharingListener, HighlightsListener highlightsListener, SuggestedHeaderCallback suggestedHeaderCallback,
            BlastListListener blastListListener, ViewMoreCallback viewMoreCallback, boolean showFavoritesRow, boolean showRecentSection,
            boolean showWhatsAppRow, boolean showBlastRow, boolean supportsStories, boolean showHeaderRow, boolean showYourStoryAvatar,
            boolean showBlastListCandidates, boolean expandedLayout, boolean showShareButton,
            CloseFriendsSettings closeFriendsSettings, StoryStatusProvider storyStatusProvider, StoryConfig2 storyConfig, String[] recipientIds, DirectPrivateStoryRecipientController directPrivateStoryRecipientController, AnalyticsModule analyticsModule) {

        this.showFavoritesRow = showFavoritesRow;
        this.showRecentSection = showRecentSection;
        this.showWhatsAppRow = showWhatsAppRow;
        this.showBlastRow = showBlastRow;
        this.showHeaderRow = showHeaderRow;
        this.context = context;
        this.userSession = userSession;
        threadState = DirectThreadState.forUser(userSession);
        this.sharePolicy = sharePolicy;
        // This flag gates both row subtitles and story badges.
        showAvatars = DirectFeatures.isEnabled(userSession);
        this.recipientIds = recipientIds;
        this.supportsStories = supportsStories;
        this.expandedLayout = expandedLayout;
        this.showShareButton = showShareButton;

        titleRowBinder = new TitleRowBinder(R.layout.title_row);

        this.storyConfig = storyConfig;
        recentTargetsBinder = new YourStoryRowAdapter(userSession, yourStoryStore, storyStatusProvider, storyConfig, supportsStories, showYourStoryAvatar, this.recipientIds);
        suggestedTargetsBinder = new FavoritesStoryRowBinder(userSession, facebookStore, closeFriendsSettings, storyStatusProvider, this.recipientIds);
        suggestedBinder = new FacebookStoryRowAdapter(this.context, userSession, facebookLinkStore, storyStatusProvider, this.recipientIds, analyticsModule);
        favoritesBinder = new WhatsAppRowAdapter(facebookFriendsSharingListener);
        headerBinder = new AddToHighlightsRowAdapter(this.userSession, highlightsListener);
        actionBinder = new SuggestedRecipientsHeaderAdapter(suggestedHeaderCallback);
        recentBinder = new ShareTargetItemBinder(new ShareTargetCallback(this, sharePolicy), storyStatusProvider, directPrivateStoryRecipientController);
        shareTitleBinder = new TitleRowBinder(R.layout.title_row);
        // selectedBinder uses the same binder class as recentBinder but answers through
        // recentSharePolicy instead of sharePolicy.
        selectedBinder = new ShareTargetItemBinder(new ShareTargetCallback(this, recentSharePolicy), storyStatusProvider, directPrivateStoryRecipientController);
        shareRowBinder = new SearchRow(sharePolicy, null);
        recentHeader = new SectionHeaderItem(this.context.getResources().getString(R.string.recent));
        rowHeightBinder = new SearchStatusRowAdapter(this.context, sharePolicy);
        headerHeightBinder = new EmptyHeaderRow(this.context);

        blastCountBinder = new ViewMoreSuggestionsAdapter(viewMoreCallback);
        // blastListBinder exists only with candidates enabled and non-null recipientIds; otherwise
        // it stays null, is left out of the array, and buildItems checks for null before adding a
        // blast row.
        if (!showBlastListCandidates || this.recipientIds == null) {
            blastListBinder = null;
            binders = new RowAdapter[]{
                    titleRowBinder,
                    recentTargetsBinder,
                    suggestedTargetsBinder,
                    suggestedBinder,
                    favoritesBinder,
                    headerBinder,
                    selectedBinder,
                    shareTitleBinder,
                    shareRowBinder,
                    actionBinder,
                    recentBinder,
                    rowHeightBinder,
                    headerHeightBinder,
                    blastCountBinder,
            };
        } else {
            blastListBinder = new BlastListCandidatesAdapter(storyStatusProvider, this.recipientIds, blastListListener, userSession);
            binders = new RowAdapter[]{
                    titleRowBinder,
                    recentTargetsBinder,
                    suggestedTargetsBinder,
                    suggestedBinder,
                    favoritesBinder,
                    headerBinder,
                    selectedBinder,
                    shareTitleBinder,
                    shareRowBinder,
                    blastListBinder,
                    actionBinder,
                    recentBinder,
                    rowHeightBinder,
                    headerHeightBinder,
                    blastCountBinder,
            };
        }

        // setBinders runs last, once every binder field is set; the array order fixes the view
        // types that getRowHeight looks up.
        setBinders(binders);
    }

    @Override
    public final int getRowHeight(int position) {
        int height;
        // The binder that owns the row's view type decides the height.
        RowAdapter binder = binders[getItemViewType(position)];
        // Title and header rows are small, target and story rows are medium, the search row
        // matches the action bar, and the status row uses the standard height.
        if (binder == titleRowBinder || binder == shareTitleBinder || binder == actionBinder) {
            height = context.getResources().getDimensionPixelSize(R.dimen.row_height_small);
        } else if (binder == recentTargetsBinder || binder == suggestedTargetsBinder || binder == suggestedBinder || binder == favoritesBinder
                || binder == headerBinder || binder == selectedBinder || binder == recentBinder || binder == blastListBinder
                || binder == blastCountBinder) {
            height = context.getResources().getDimensionPixelSize(R.dimen.row_height_medium_redesign);
        } else if (binder == shareRowBinder) {
            height = ThemeUtil.getDimensionFromAttr(context, R.attr.actionBarHeightWithShadow);
        } else if (binder == rowHeightBinder) {
            height = context.getResources().getDimensionPixelSize(R.dimen.row_height);
        } else if (binder == headerHeightBinder) {
            // The bottom gap row uses the live value set through setHeaderHeight.
            height = headerHeightBinder.height;
        } else {
            // Any binder without a branch throws, so a binder added to the arrays needs a height
            // branch here.
            throw new IllegalStateException("Unsupported BinderGroup " + binder.toString());
        }
        return height;
    }

    /**
     * Adds the alphabetical rows for {@link #items} and rebuilds the section index.
     */
    public static void rebuildRows(DirectShareSheetAdapter adapter, int offset) {
        // The index is cleared first, so the early return below leaves no stale sections.
        clearRows(adapter);
        // The check is on recentTargets, not items: with no recent targets no alphabetical rows
        // are added and the index stays empty.
        if (adapter.recentTargets.isEmpty()) {
            return;
        }

        List<String> headerValues = new LinkedList<>();
        // Section 0 ("★") covers every row already in the list before the alphabetical block.
        headerValues.add("★");

        adapter.sectionStartPositions.put(0, 0);
        adapter.positionSections.put(0, 0);
        for (int i = 1; i < adapter.getCount(); i++) {
            adapter.positionSections.put(i, 0);
        }

        String currentSection = null;
        // Alphabetical rows follow the existing rows. Example: with 12 rows and items Alice, Amy,
        // Bob, header A goes to 12, Alice 13, Amy 14, header B 15 and Bob 16, giving starts {0:0,
        // 1:12, 2:15} and labels ★, A, B.
        int position = adapter.getCount();
        for (DirectShareTarget target : adapter.items) {
            String sectionKey = sectionKey(target);
            if (!sectionKey.equals(currentSection)) {
                headerValues.add(sectionKey);
                adapter.sectionStartPositions.put(headerValues.size() - 1, position);
                adapter.positionSections.put(position, headerValues.size() - 1);
                currentSection = sectionKey;
                adapter.addItem(new SectionHeaderItem(sectionKey), adapter.titleRowBinder);
                ++position;
            }

            // Every alphabetical row gets the same offset, the position count that buildItems
            // reached.
            RecipientRowModel viewModel = RecipientRowModel.forTarget(
                    adapter.context,
                    target,
                    adapter.userSession.getUser(),
                    7,
                    adapter.isAlreadyAdded(target),
                    offset,
                    getSubtitle(adapter, target),
                    hasStoryBadge(adapter, target));
            adapter.addItem(viewModel, adapter.recentBinder);

            // Both header rows and target rows map to the section just opened.
            adapter.positionSections.put(position, headerValues.size() - 1);
            ++position;
        }

        adapter.sectionLabels = new String[headerValues.size()];
        headerValues.toArray(adapter.sectionLabels);
    }

    public static void clearRows(DirectShareSheetAdapter adapter) {
        adapter.positionSections.clear();
        adapter.sectionStartPositions.clear();
        adapter.sectionLabels = new String[0];
    }

    private static String sectionKey(DirectShareTarget target) {
        // An empty displayName throws StringIndexOutOfBoundsException and a null one throws
        // NullPointerException.
        char firstChar = target.displayName.charAt(0);
        // A name starting with a letter gives that letter in upper case (for example "émile" gives
        // "É"); any other first character, such as a digit, gives "…".
        return Character.isLetter(firstChar) ? target.displayName.substring(0, 1).toUpperCase() : "…";
    }

    public static int compareTargets(Collator collator, DirectShareTarget recipient1,
            DirectShareTarget recipient2) {
        // Names starting with a letter sort before all others; within the same group the collator
        // decides. Example: "zoe" against "3D" returns -1, so "zoe" comes first.
        boolean startsWithLetter1 = Character.isLetter(sectionKey(recipient1).charAt(0));
        boolean startsWithLetter2 = Character.isLetter(sectionKey(recipient2).charAt(0));
        if (startsWithLetter1 == startsWithLetter2) {
            return collator.compare(recipient1.displayName, recipient2.displayName);
        } else {
            return startsWithLetter1 ? -1 : 1;
        }
    }

    public static String getSubtitle(DirectShareSheetAdapter adapter, DirectShareTarget target) {
        // With the avatar feature off, rows get no subtitle.
        if (!adapter.showAvatars) {
            return null;
        }
        return DirectActivityHelper.threadActivityText(adapter.context, adapter.threadState, target);
    }

    public static boolean hasStoryBadge(DirectShareSheetAdapter adapter, DirectShareTarget target) {
        // Groups never get a badge, and the avatar flag, the experiment and an active thread must
        // all hold.
        return adapter.showAvatars &&
                ExperimentFlags.storyBadgeExperiment.getValue(adapter.userSession) &&
                !target.isGroup() &&
                DirectActivityHelper.isThreadActive(adapter.threadState, target);
    }

    public boolean touchRecent(DirectShareTarget target) {
        // Returns false once 50 targets are stored, without touching favoriteTargets.
        if (!hasRoomForTargets(this)) {
            return false;
        }
        // Removing before adding moves an existing target to the end; add alone would keep it in
        // its old place.
        favoriteTargets.remove(target);
        favoriteTargets.add(target);
        storeTarget(this, target);
        return true;
    }

    /**
     * Returns the new index of the target in selectedTargets, or -1 when the 50-target cap is
     * reached.
     */
    public int addSelected(DirectShareTarget target) {
        if (!hasRoomForTargets(this)) {
            return -1;
        }
        DirectShareTarget old = null;
        for (DirectShareTarget candidate : selectedTargets) {
            if (candidate.equals(target)) {
                old = candidate;
                break;
            }
        }
        // Dropping the equal entry first lets the new instance replace the old one at the end of
        // the set; a plain add would keep the old instance in its old place.
        if (old != null) {
            selectedTargets.remove(old);
        }
        selectedTargets.add(target);
        storeTarget(this, target);
        return selectedTargets.size() - 1;
    }

    public static boolean isSelected(DirectShareSheetAdapter adapter, DirectShareTarget target) {
        List<PendingRecipient> recipients =  target.getRecipients();
        // A target with zero recipients, like a group, is looked up by thread key.
        if (recipients.size() == 1) {
            return adapter.selectedUserIds.contains(recipients.get(0).getId());
        } else {
            return adapter.selectedThreadIds.contains(target.threadKey);
        }
    }

    /**
     * Width for row labels, widened to fit the blast candidate count when there are candidates.
     */
    public final int computeLabelWidth(TextView view) {
        int width;
        if (blastCandidates.isEmpty()) {
            width = LabelWidths.measure(view);
        } else {
            // The larger of the plain width and the width with the candidate count filled into
            // COUNT_TEMPLATE is used, so the label never gets narrower than its plain width.
            int size = blastCandidates.size();
            width = Math.max(LabelWidths.measure(view),
                    LabelWidths.measureWithCount(view, LabelWidths.COUNT_TEMPLATE, size));
        }
        return width;
    }

    public boolean isAlreadyAdded(DirectShareTarget target) {
        // Same keying as storeTarget: one recipient means recipient id, anything else means thread
        // key.
        List<PendingRecipient> recipients = target.getRecipients();
        if (recipients.size() == 1) {
            return singleRecipientTargets.containsKey(recipients.get(0).getId());
        } else {
            return groupTargets.containsKey(target.threadKey);
        }
    }

    public static void recordSelection(DirectShareSheetAdapter adapter, DirectShareTarget target) {
        List<PendingRecipient> recipients =  target.getRecipients();
        if (recipients.size() == 1) {
            adapter.selectedUserIds.add(recipients.get(0).getId());
        } else {
            adapter.selectedThreadIds.add(target.threadKey);
        }
    }

    private static boolean hasRoomForTargets(DirectShareSheetAdapter adapter) {
        // With 49 stored, one more target is allowed, reaching 50; after that every add is
        // refused, including re-adding a key that is already stored.
        return adapter.groupTargets.size() + adapter.singleRecipientTargets.size() < 50;
    }

    /**
     * put replaces an existing entry with the same key, so storing a target again does not raise
     * the count.
     */
    private static void storeTarget(DirectShareSheetAdapter adapter, DirectShareTarget target) {
        List<PendingRecipient> recipients = target.getRecipients();
        if (recipients.size() == 1) {
            adapter.singleRecipientTargets.put(recipients.get(0).getId(), target);
        } else {
            adapter.groupTargets.put(target.threadKey, target);
        }
    }

    public static boolean showsWhatsAppRow(DirectShareSheetAdapter adapter) {
        // All five conditions must hold, including non-null recipientIds, audience ALL and an
        // installed package with the given name.
        return adapter.recipientIds != null
                && adapter.showWhatsAppRow
                && adapter.sharePolicy.getAudience() == MediaAudience.ALL
                && IgtvAvailabilityUtils.isPackageInstalled(adapter.context.getPackageManager(), "com.whatsapp")
                && ExperimentFlags.whatsAppExperiment.getValue();
    }

    public static boolean canShowFavorites(DirectShareSheetAdapter adapter) {
        MediaAudience audience = adapter.sharePolicy.getAudience();
        // Decides whether headerBinder's row is added; the audience must be ALL or FAVORITES.
        return adapter.showBlastRow && IgtvAvailabilityUtils.isAvailable(adapter.context)
                && (audience == MediaAudience.ALL || audience == MediaAudience.FAVORITES);
    }

    public static boolean showRecentHeader(DirectShareSheetAdapter adapter) {
        // The header is also hidden whenever stories are supported and storyConfig is enabled
        // together.
        boolean shouldShowRecentHeader =
                adapter.showRecentSection
                        && adapter.sharePolicy.getAudience() == MediaAudience.ALL
                        && !(adapter.supportsStories && adapter.storyConfig.isEnabled());
        return shouldShowRecentHeader;
    }

    @Override
    public int getPositionForSection(int i) {
        Integer sectionStart;
        // Unknown sections return the map size minus one, which is -1 when the index is empty.
        if (sectionStartPositions.containsKey(i)
                && (sectionStart = sectionStartPositions.get(i)) != null) {
            return sectionStart;
        }
        return sectionStartPositions.size() - 1;
    }

    @Override
    public int getSectionForPosition(int i) {
        Integer sectionIndex;
        // Positions missing from the map, such as footer rows added after rebuildRows, return the
        // map size minus one.
        if (positionSections.containsKey(i)
                && (sectionIndex = positionSections.get(i)) != null) {
            return sectionIndex;
        }
        return positionSections.size() - 1;
    }

    @Override
    public Object[] getSections() {
        // The array stays empty until rebuildRows runs with recent targets present.
        return sectionLabels;
    }

    /**
     * Rebuilds the list using the underlying data sets.
     */
    public void buildItems(boolean showRecent, boolean showSuggested, boolean showFacebookFriendsSharing,
            boolean showStates) {

        clearItems();
        // The search row, when shown, is always the first row.
        if (showHeaderRow) {
            addItem(null, shareRowBinder);
        }

        // position counts target rows and the blast row only, not every row; each row model
        // receives it, and it becomes the offset for rebuildRows.
        int position = 0;

        if (showRecent) {
            // The first story row is flagged when the audience is ALL, the optional second one
            // when it is FAVORITES.
            addItem(RecipientRowModel.forYourStory(context,userSession.getUser(), this.sharePolicy.getAudience() == MediaAudience.ALL), recentTargetsBinder);
            if (showFavoritesRow) addItem(RecipientRowModel.forYourStory(context,userSession.getUser(), this.sharePolicy.getAudience() == MediaAudience.FAVORITES), suggestedTargetsBinder);
        }

        if (showSuggested) {
            // The share title appears only when showShareButton is set and at least one of the
            // three rows below will follow it.
            if (showRecentHeader(this) || showsWhatsAppRow(this) || canShowFavorites(this)) {
                if (showShareButton) {
                    addItem(new SectionHeaderItem(context.getString(R.string.share)), shareTitleBinder);
                }
            }
            if (canShowFavorites(this)) {
                addItem(null, headerBinder);
            }

            if (showRecentHeader(this)) {
                addItem(RecipientRowModel.forYourStory(context,userSession.getUser(), false), suggestedBinder);
            }

            if (showsWhatsAppRow(this)) {
                addItem(null, favoritesBinder);
            }
        }

        // The suggested-recipients header is added only when showStates is set and at least one of
        // recent, favorite or blast targets exists.
        if (showStates && !(recentTargets.isEmpty() && favoriteTargets.isEmpty() && blastCandidates
                .isEmpty())) {
            addItem(null, actionBinder);
        }

        if (showFacebookFriendsSharing) {
            for (DirectShareTarget target : selectedTargets) {
                addItem(RecipientRowModel.forTarget(
                        context,
                        target,
                        userSession.getUser(),
                        5,
                        isAlreadyAdded(target),
                        position++,
                        getSubtitle(this, target),
                        hasStoryBadge(this, target)), selectedBinder);
                recordSelection(this, target);
            }
        }
        // Cleared right after the selected rows, so targets listed there are not skipped later;
        // deduplication takes effect from the favorite rows onward.
        selectedThreadIds.clear();
        selectedUserIds.clear();

        List<DirectShareTarget> favoriteTargetsList = new ArrayList<>(favoriteTargets);
        // Reversed so that the target most recently moved to the end by touchRecent is listed
        // first.
        Collections.reverse(favoriteTargetsList);
        for (DirectShareTarget target : favoriteTargetsList) {
            RecipientRowModel viewModel = RecipientRowModel.forTarget(
                    context,
                    target,
                    userSession.getUser(),
                    4,
                    isAlreadyAdded(target),
                    position++,
                    getSubtitle(this, target),
                    hasStoryBadge(this, target));
            addItem(viewModel, recentBinder);
            recordSelection(this, target);
        }

        // A blast row needs both its binder and at least two candidates, which also meets
        // buildBlastHeader's requirement.
        if (blastListBinder != null && blastCandidates.size() > 1) {
            addItem(
                    new BlastListCandidates(blastCandidates, buildBlastHeader(context,
                            blastCandidates, userSession.getUser())), blastListBinder);
            ++position;
        }

        // Example: with expandedLayout and recentExtraCount 8 the limit is 18; already-listed
        // targets are skipped and do not count toward it.
        int recentLimit = 10;
        if (expandedLayout) {
            recentLimit += recentExtraCount;
        }
        int itemCount = 0;
        for (DirectShareTarget target : recentTargets) {
            if (isSelected(this, target)) {
                continue;
            }
            if (itemCount < recentLimit) {
                RecipientRowModel viewModel = RecipientRowModel.forTarget(
                        context,
                        target,
                        userSession.getUser(),
                        5,
                        isAlreadyAdded(target),
                        position++,
                        getSubtitle(this, target),
                        hasStoryBadge(this, target));
                ++itemCount;
                addItem(viewModel, recentBinder);
                recordSelection(this, target);
            } else {
                // At the first target past the limit, a "view more" row is added only in expanded
                // layout while fewer than 28 rows are shown; with a limit of 28 or more it never
                // appears.
                if (expandedLayout && itemCount < 28) {
                    addItem(5, blastCountBinder);
                }
                break;
            }
        }

        // Mark the first recent targets as shown.
        if (expandedLayout) {
            // The first 28 recent targets are recorded even if they were cut off by the limit, so
            // the suggested section never lists them.
            int i = 0;
            for (DirectShareTarget target : recentTargets) {
                if (i++ < 28) {
                    recordSelection(this, target);
                } else {
                    break;
                }
            }
        }

        // Same scheme as recent targets, with a base of 8 and a "view more" cut-off of 26.
        int suggestedLimit = 8;
        if (expandedLayout) {
            suggestedLimit += suggestedExtraCount;
        }
        itemCount = 0;
        boolean hasAddedRecentHeader = false;
        for (DirectShareTarget target : suggestedTargets) {
            if (isSelected(this, target)) {
                continue;
            }
            if (itemCount < suggestedLimit) {
                // The recent header is added once, right before the first suggested row, so it
                // never appears without suggested rows under it.
                if ((showStates
                        || !ExperimentFlags.recentHeaderExperiment.getValue(userSession))
                        && !hasAddedRecentHeader) {
                    addItem(recentHeader, titleRowBinder);
                    hasAddedRecentHeader = true;
                }

                RecipientRowModel viewModel = RecipientRowModel.forTarget(
                        context,
                        target,
                        userSession.getUser(),
                        6,
                        isAlreadyAdded(target),
                        position++,
                        getSubtitle(this, target),
                        hasStoryBadge(this, target));
                ++itemCount;
                addItem(viewModel, recentBinder);
                recordSelection(this, target);
            } else {
                if (expandedLayout && itemCount < 26) {
                    addItem(6, blastCountBinder);
                }
                break;
            }
        }

        // Alphabetical rows come after the suggested rows, using the final target count as their
        // offset.
        rebuildRows(this, position);
        if (sortEnabled) {
            addItemWithState(blastHeaderBinder, blastFooterBinder, rowHeightBinder);
        }
        // The bottom gap row is added unless the footer experiment is on.
        if (!ExperimentFlags.footerExperiment.getValue()) {
            addItem(null, headerHeightBinder);
        }
        // One notification covers the whole rebuild.
        notifyItemsChanged();
    }

    private static String buildBlastHeader(Context context, Set<DirectShareTarget> candidates, User viewer) {
        // Throws unless there are at least two candidates; the caller only calls it with two or
        // more.
        Preconditions.checkArgument(candidates.size() > 1,
                "Blast list candidates should only be for blasts of more than 1 recipient");
        // Each candidate adds one label: a group uses its displayName or, when that is null, a
        // computed thread label; a single recipient uses that recipient's name; any other target
        // uses the viewer's name.
        StringBuilder display = new StringBuilder();
        int i = 0;
        for (DirectShareTarget candidate : candidates) {
            List<PendingRecipient> recipients = candidate.getRecipients();
            int recipientCount = recipients.size();
            if (candidate.isGroup()) {
                display.append(
                        candidate.displayName == null ? ShareTargetUtils.getThreadLabel(context, recipients, viewer)
                                : candidate.displayName);
            } else if (recipientCount == 1) {
                display.append(recipients.get(0).getDisplayName());
            } else {
                display.append(viewer.getDisplayName());
            }
            ++i;
            // The counter keeps a separator off the last label. Example: a group "Team" and a
            // single recipient "Ana" give "Team, Ana", in the set's iteration order.
            if (i < candidates.size()) {
                display.append(", ");
            }
        }
        return display.toString();
    }


    /** Updates the height of the bottom gap row. */
    @Override
    public void setHeaderHeight(int height) {
        // getRowHeight reads this value for the bottom gap row, and the notification makes the
        // list measure it again.
        headerHeightBinder.height = height;
        notifyItemsChanged();
    }
}
