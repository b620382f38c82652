/*
 * Builds the rows of the direct-message inbox list from thread, suggestion, status, header and
 * request-count state. Setters store the new state and call rebuildRows, which clears the list and
 * re-adds rows in a fixed order: optional loading header, header or status row, search row,
 * request banner, upsell row or a loading/error/empty placeholder, one row per thread, find-people
 * cards, suggestions, then a footer. Every row adapter used there is registered once in the
 * constructor, and the shared inboxState supplies loading, error, animation and per-thread row
 * state. When the dedupe flag is on, the request-count, search, status and header setters skip the
 * rebuild for an unchanged value.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import info.greensoft.igplus.R;

public final class InboxAdapter extends SectionedAdapter implements InboxView {
    public final SearchRow searchRow;
    public final SectionHeader findPeopleHeader;
    public final LoadMoreEmptyAdapter spacerRow;
    public final ErrorStateItem loadingRow;
    private final GenericMegaphoneAdapter emptyRow;
    /**
     * Current threads in display order; replaced wholesale by setThreads and read by rebuildRows,
     * getUnreadCount and getItemCount.
     */
    public final List items = new ArrayList();
    private final ActivationRowAdapter activeRow;
    public final ActionHeaderAdapter banner;
    public final boolean allowReplies;
    public final boolean isCompact;
    public final DirectInboxRowAdapter suggestionRow;
    public final SectionHeader suggestionHeader;
    public final boolean showFooter;
    private final boolean hasThreadSource;
    public final TitleRowBinder titleRow;
    public final RowLimitDisclaimerAdapter disclaimerRow;
    public final EmptyStateConfig errorState = new EmptyStateConfig();
    public final EmptyStateConfig loadingState = new EmptyStateConfig();
    private FeedItem statusInfo;
    public final ActivationCardSection findPeopleCards;
    public final ThreadRowAdapter inboxItemRow;
    public final EmptyStateConfig emptyState = new EmptyStateConfig();
    /**
     * Cleared by setFilter for any filter but ALL, which hides the suggestion section on the next
     * rebuild.
     */
    public boolean suggestionsEnabled = true;
    public final FeedHost listener;
    public final InboxState inboxState;
    public boolean showEmptyHint;
    public RequestCounts requestCounts;
    public String searchQuery;
    private HeaderData headerData;
    private final DirectThreadState viewerSettings;
    /**
     * Starts as an empty list so rebuildRows can read it before setSuggestions is first called;
     * afterwards it holds at most ten entries.
     */
    public List suggestions = Collections.emptyList();
    public final ActivationCardCallbacks suggestionSource;
    private final EmptyHeaderRow loadingHeader;
    private final RowAdapter promoHeader;
    /**
     * Read once from an experiment flag at construction; decides whether setters compare against
     * the stored value before rebuilding.
     */
    private final boolean dedupeUpdates;
    private boolean inboxEnabled;
    public final ActivationCardModel findPeopleRow;
    public final EmptyInboxHeaderAdapter upsellRow;
    public final UserSession userSession;
    public final Context context;

    public InboxAdapter(Context context, AnalyticsModule analyticsModule, ThreadRowDelegate threadSource, ActionListener actionListener, ClickAction emptyButtonAction, ExperimentHost promoProvider, MegaphoneListener megaphoneListener, InboxState inboxState, SearchHandler searchHandler, FilterListener threadSourceListener, DirectShareTargetListener suggestionListener, ActivationCardCallbacks suggestionSource, FeedHost listener, EmptyHeaderListener emptyHeaderListener, UserSession session, int loadingStateHeight, boolean allowReplies, boolean isCompact, boolean showFooter, boolean showActionHeader, boolean showUnseenRingForSeenVisualMessages, boolean showEmptyHint) {
        this.context = context;
        this.userSession = session;
        this.allowReplies = allowReplies;
        this.isCompact = isCompact;
        this.showFooter = showFooter;
        this.inboxState = inboxState;
        this.viewerSettings = DirectThreadState.forSession(session);
        this.dedupeUpdates = ExperimentFlags.dedupeUpdatesFlag.get(this.userSession).booleanValue();
        // The theme attribute defaults to true when unset; the detailed form gets title, subtitle,
        // icon and action, while the plain form sets only a title.
        if (ThemeUtil.getBoolean(context, R.attr.directInboxEmptyStateDetailedEnabled, true)) {
            applyEmptyState(context, ThreadFilterType.ALL);
            this.emptyState.iconRes = R.drawable.empty_state_direct;
            this.emptyState.iconColor = ColorResolver.resolve(context, R.color.grey_9);
            this.emptyState.action = emptyButtonAction;
        } else {
            this.emptyState.title = context.getString(R.string.direct_inbox_empty_view_title_no_messages);
        }
        // Set before the two copies below, which read it; moving it after them would copy the
        // unset default into the loading and error states.
        this.emptyState.textColor = ColorResolver.resolve(context, R.color.white);
        this.loadingState.iconRes = R.drawable.loadmore_icon_refresh_compound;
        this.loadingState.textColor = this.emptyState.textColor;
        this.errorState.textColor = this.emptyState.textColor;
        this.errorState.listener = new ErrorStateHandler(this);
        this.listener = listener;
        this.inboxEnabled = InboxEnabledChecker.isEnabled(session);
        this.suggestionHeader = new SectionHeader((CharSequence) context.getString(R.string.direct_inbox_suggestion_header));
        // A non-positive height means no loading header at all; the null is checked wherever the
        // header is registered or added.
        if (loadingStateHeight > 0) {
            this.loadingHeader = new EmptyHeaderRow(context);
            this.loadingHeader.height = loadingStateHeight;
        } else {
            this.loadingHeader = null;
        }
        this.promoHeader = FeedExperiments.instance.create(context, promoProvider);
        this.emptyRow = new GenericMegaphoneAdapter(context, megaphoneListener);
        this.activeRow = new ActivationRowAdapter(context, session, megaphoneListener);
        // banner and searchRow stay null when their feature is off, and every later use either
        // checks for null or goes through shouldShowBanner.
        this.banner = !showActionHeader ? null : new ActionHeaderAdapter(context, actionListener, session);
        this.inboxItemRow = new ThreadRowAdapter(context, analyticsModule, threadSource, session, this.inboxEnabled, showUnseenRingForSeenVisualMessages);
        this.searchRow = searchHandler != null ? new SearchRow(searchHandler, threadSourceListener) : null;
        // hasThreadSource is true exactly when a filter listener was passed; it lets the request
        // banner show even with zero requests.
        boolean z = true;
        if (threadSourceListener == null) {
            z = false;
        }
        this.hasThreadSource = z;
        this.disclaimerRow = new RowLimitDisclaimerAdapter(context);
        this.loadingRow = new ErrorStateItem(context);
        this.suggestionRow = new DirectInboxRowAdapter(context, suggestionListener, session, "inbox_suggestion");
        this.spacerRow = new LoadMoreEmptyAdapter(context);
        this.titleRow = new TitleRowBinder(R.layout.title_row);
        this.showEmptyHint = showEmptyHint;
        this.upsellRow = new EmptyInboxHeaderAdapter(context, emptyHeaderListener);
        this.findPeopleHeader = new SectionHeader((CharSequence) context.getString(R.string.activation_card_find_people_header));
        // The card list is computed once here for the find-people model, while rebuildRows asks
        // for it again on each pass to count eligible cards.
        List cards = ActivationCards.cardsFor(suggestionSource);
        this.findPeopleRow = new ActivationCardModel(cards, false, null, true, analyticsModule);
        this.findPeopleCards = new ActivationCardSection(context, session, R.color.white, suggestionSource);
        this.suggestionSource = suggestionSource;
        // Registers every row adapter rebuildRows may use; optional adapters are added only when
        // present, matching the null checks there.
        List viewTypes = new ArrayList();
        if (this.loadingHeader != null) {
            viewTypes.add(this.loadingHeader);
        }
        viewTypes.add(this.promoHeader);
        viewTypes.add(this.emptyRow);
        viewTypes.add(this.activeRow);
        if (this.banner != null) {
            viewTypes.add(this.banner);
        }
        viewTypes.add(this.inboxItemRow);
        viewTypes.add(this.loadingRow);
        if (this.searchRow != null) {
            viewTypes.add(this.searchRow);
        }
        viewTypes.add(this.spacerRow);
        viewTypes.add(this.disclaimerRow);
        viewTypes.add(this.titleRow);
        viewTypes.add(this.suggestionRow);
        viewTypes.add(this.findPeopleCards);
        viewTypes.add(this.upsellRow);
        setRows((RowAdapter[]) viewTypes.toArray(new RowAdapter[viewTypes.size()]));
    }

    /**
     * Filters the thread's recipients through the viewer's thread state, or returns an empty list
     * when the inbox feature is off or the thread is pending.
     */
    public static List getFilteredUsers(InboxAdapter adapter, DirectItem item) {
        if (adapter.inboxEnabled && !item.isPending()) {
            return DirectThreadUtils.filterUsers(adapter.viewerSettings, item.getRecipients());
        }
        return Collections.emptyList();
    }

    @Override
    public final void setThreads(List threads) {
        this.items.clear();
        this.items.addAll(threads);
        rebuildRows();
    }

    @Override
    public final View getSearchView() {
        // Returns null when no search handler was given, since no search row exists then.
        return this.searchRow != null ? this.searchRow.filterButton : null;
    }

    /**
     * Needs a banner adapter and non-null counts, plus at least one request or a filter listener;
     * count 0 with no listener hides it, count 3 shows it.
     */
    public static boolean shouldShowBanner(InboxAdapter adapter) {
        if (adapter.banner != null) {
            RequestCounts counts = adapter.requestCounts;
            if (counts != null && (counts.count > 0 || adapter.hasThreadSource)) {
                return true;
            }
        }
        return false;
    }

    private void rebuildRows() {
        // Rows are rebuilt from scratch on each pass, so clearing first keeps old rows from piling
        // up; finishRebuild at the end closes the pass.
        clearRows();
        EmptyHeaderRow loadingHeader = this.loadingHeader;
        if (loadingHeader != null) {
            addRow(null, loadingHeader);
        }
        HeaderData headerData = this.headerData;
        // Header data wins over status info; a status row shows only when no header data is set
        // and the status isn't hidden, using the active row for self updates and the megaphone row
        // for any other source.
        if (headerData != null) {
            addRow(headerData, this.promoHeader);
        } else {
            FeedItem statusInfo = this.statusInfo;
            if (statusInfo != null && !statusInfo.isHidden()) {
                if (this.statusInfo.sourceType == StatusSourceType.SELF_UPDATE) {
                    addRow(this.statusInfo, this.activeRow);
                } else {
                    addRow(this.statusInfo, this.emptyRow);
                }
            }
        }
        SearchRow searchRow = this.searchRow;
        if (searchRow != null) {
            addRow(null, searchRow);
        }
        if (shouldShowBanner(this)) {
            // The banner is bound with the counts and whether any threads or suggestions exist.
            bindRow(this.requestCounts, Boolean.valueOf(hasContent()), this.banner);
        }
        // The upsell row needs no threads, no loading, no error and showEmptyHint set.
        if (this.items.isEmpty() && !DirectInboxController.isLoading(this.inboxState.loadingState) && !this.inboxState.hasError() && this.showEmptyHint) {
            addRow(null, this.upsellRow);
        }
        // A placeholder appears only with neither suggestions nor threads, chosen in priority
        // loading, then error, then empty; with showEmptyHint on the empty case adds nothing here,
        // because the upsell row above stands in for it.
        if (this.suggestions.isEmpty() && this.items.isEmpty()) {
            if (DirectInboxController.isLoading(this.inboxState.loadingState)) {
                bindRow(this.loadingState, EmptyStateType.LOADING, this.loadingRow);
            } else if (this.inboxState.hasError()) {
                bindRow(this.errorState, EmptyStateType.ERROR, this.loadingRow);
            } else if (!this.showEmptyHint) {
                bindRow(this.emptyState, EmptyStateType.EMPTY, this.loadingRow);
            }
        }
        // Each thread row gets its list index, filtered recipients, display flags, an animator
        // only while inboxState animates that thread, and the row state stored under the thread's
        // source id.
        for (int i = 0; i < this.items.size(); i++) {
            DirectItem item = (DirectItem) this.items.get(i);
            boolean hasAnimation = this.inboxState.hasAnimation(item);
            List users = getFilteredUsers(this, item);
            RowAnimator animator = hasAnimation ? this.inboxState.animatorFor(item) : null;
            String threadId = item.getSourceInfo().id;
            ThreadRowState rowState = this.inboxState.loadingState.rowStates.get(threadId);
            bindRow(item, new ThreadRowModel(i, users, this.allowReplies, this.isCompact, this.showFooter, hasAnimation, animator, rowState), this.inboxItemRow);
        }
        // With few threads, offer the find-people cards when at least two of them apply.
        if (this.items.size() < 5) {
            boolean showFindPeople = false;
            // Cards are counted only in the same settled state the upsell row needs; for example 4
            // threads with 2 eligible cards shows them, while 5 or more threads never does.
            if (!DirectInboxController.isLoading(this.inboxState.loadingState) && !this.inboxState.hasError() && this.showEmptyHint) {
                int eligibleCount = 0;
                for (ActivationCard card : ActivationCards.cardsFor(this.suggestionSource)) {
                    eligibleCount += card.isEligible(this.context, this.userSession) ? 1 : 0;
                }
                showFindPeople = eligibleCount >= 2;
            }
            if (showFindPeople) {
                addRow(this.findPeopleHeader, this.titleRow);
                addRow(this.findPeopleRow, this.findPeopleCards);
            }
        }
        // Suggestions follow their title row and are bound with their index; a non-ALL filter
        // hides them through suggestionsEnabled.
        if (!this.suggestions.isEmpty() && this.suggestionsEnabled) {
            addRow(this.suggestionHeader, this.titleRow);
            for (int i = 0; i < this.suggestions.size(); i++) {
                bindRow(this.suggestions.get(i), Integer.valueOf(i), this.suggestionRow);
            }
        }
        // The footer is a spacer bound to the listener while no search is active, or the limit
        // disclaimer bound to the query during a search; with no threads and no suggestions
        // neither is added.
        if (!this.suggestions.isEmpty() || !this.items.isEmpty()) {
            String searchQuery = this.searchQuery;
            if (searchQuery == null) {
                addRow(this.listener, this.spacerRow);
            } else {
                addRow(searchQuery, this.disclaimerRow);
            }
        }
        finishRebuild();
    }

    @Override
    public final int getUnreadCount() {
        int size = this.items.size();
        int count = 0;
        // Counts threads whose isUnread is true; suggestions are not counted.
        for (int i = 0; i < size; i++) {
            if (((DirectItem) this.items.get(i)).isUnread()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fills the empty state's title, subtitle and action label for the filter: ALL invites sending
     * a message, while UNREAD and STARRED offer a way back to the inbox. Any other filter throws.
     */
    public final void applyEmptyState(Context context, ThreadFilterType filter) {
        int titleRes;
        int subtitleRes;
        int actionRes;
        switch (filter) {
            case ALL:
                titleRes = R.string.direct_inbox_empty_view_title;
                subtitleRes = R.string.direct_inbox_empty_view_subtitle;
                actionRes = R.string.direct_send_message;
                break;
            case UNREAD:
                titleRes = R.string.direct_inbox_empty_view_title_unread;
                subtitleRes = R.string.direct_inbox_empty_view_subtitle_unread;
                actionRes = R.string.direct_inbox_empty_view_back_to_inbox;
                break;
            case STARRED:
                titleRes = R.string.direct_inbox_empty_view_title_starred;
                subtitleRes = R.string.direct_inbox_empty_view_subtitle_starred;
                actionRes = R.string.direct_inbox_empty_view_back_to_inbox;
                break;
            default:
                throw new RuntimeException("Invalid filter");
        }
        this.emptyState.title = context.getString(titleRes);
        this.emptyState.subtitle = context.getString(subtitleRes);
        this.emptyState.actionLabel = context.getString(actionRes);
    }

    @Override
    public final void setRequestCounts(RequestCounts counts) {
        // Without dedupe every call rebuilds. With dedupe, a changed value rebuilds only if counts
        // became null or the banner showed before the change or should show after it.
        if (!this.dedupeUpdates) {
            this.requestCounts = counts;
            rebuildRows();
        } else if (!ObjectUtil.equal(this.requestCounts, counts)) {
            // The banner check must run before the field is replaced, since shouldShowBanner reads
            // the stored counts.
            boolean bannerShown = shouldShowBanner(this);
            this.requestCounts = counts;
            if (counts == null || bannerShown || shouldShowBanner(this)) {
                rebuildRows();
            }
        }
    }

    @Override
    public final void setSearchQuery(String query) {
        // With dedupe on, setting the same query twice rebuilds only once; a null query leaves
        // search mode and restores the spacer footer.
        if (!this.dedupeUpdates || !ObjectUtil.equal(this.searchQuery, query)) {
            this.searchQuery = query;
            rebuildRows();
        }
    }

    @Override
    public final int getItemCount() {
        // Counts threads only, not suggestions or other rows.
        return this.items.size();
    }

    @Override
    public final void setFilter(Context context, ThreadFilterType filter) {
        this.suggestionsEnabled = filter == ThreadFilterType.ALL;
        applyEmptyState(context, filter);
    }

    @Override
    public final boolean hasContent() {
        return !this.items.isEmpty() || !this.suggestions.isEmpty();
    }

    @Override
    public final boolean isEmpty() {
        // Reports empty whenever there are no threads or the inbox has an error, even if
        // suggestions exist; otherwise defers to the superclass.
        return this.items.isEmpty() || this.inboxState.hasError() ? true : super.isEmpty();
    }

    @Override
    public final void setSuggestions(List suggestions) {
        // Only the first ten suggestions are shown.
        this.suggestions = suggestions.subList(0, Math.min(suggestions.size(), 10));
        // For example 15 suggestions keep indices 0 to 9 and 4 keep all four; this setter rebuilds
        // on every call, with no dedupe check.
        rebuildRows();
    }

    @Override
    public final void setStatusInfo(FeedItem statusInfo) {
        if (!this.dedupeUpdates || !ObjectUtil.equal(this.statusInfo, statusInfo)) {
            this.statusInfo = statusInfo;
            rebuildRows();
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // Rebuilds from current state, which is how a setFilter change becomes visible.
        rebuildRows();
    }

    @Override
    public final FeedItem getStatusInfo() {
        return this.statusInfo;
    }

    @Override
    public final void setHeaderData(HeaderData headerData) {
        if (!this.dedupeUpdates || !ObjectUtil.equal(this.headerData, headerData)) {
            this.headerData = headerData;
            rebuildRows();
        }
    }
}
