/*
 * Backs the activity feed list. Callers edit the items list and userIds through the static helpers
 * and setters, and rebuildItems turns items into rows. Each item type maps to one binder, and the
 * rebuild also places an optional footer model row, an optional gap row and a trailing load-more
 * row. userIds grows from tracked items and suggestions and is what containsUserId checks.
 */
package app.ui;

import android.content.Context;

import com.dalnera.ui.widget.loadmore.LoadMoreButton;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class NewsfeedAdapter extends SectionedAdapter implements ListOffsetController, StateListener
{
    private final DividerBinder dividerBinder;
    private final FbUpsellMegaphoneAdapter reminderBinder;
    public final ListLayoutState feedBinder;
    private final EmptyHeaderRow gapBinder;
    private final HeaderBinder headerBinder;
    private final LoadMoreEmptyAdapter loadMoreEmpty;
    private final BusinessReminderBinder businessReminderBinder;
    private final NewsfeedMegaphoneAdapter megaphoneBinder;
    private final FeedHost feedHost;
    public final Set userIds;
    public final List items;
    /**
     * Set by setFooterPosition; while it is true, every rebuild puts a gap row of height
     * gapBinder.height near the top.
     */
    private boolean loadingHeaderVisible;
    public final HeaderRowItem newHeader;
    public final HeaderRowItem earlierHeader;
    public final HeaderRowItem activityHeader;
    public final HeaderRowItem suggestedHeader;
    /**
     * Shown through experimentRow only while items contain no FeedItem.
     */
    private FooterModel footer;
    public boolean expanded;
    private  final SuggestedFooterBinder footerBinder;
    public boolean showAll;
    /**
     * Cap on the number of suggested-user rows; 0 means no cap, and showAll also lifts it.
     */
    public int maxVisibleUsers;
    /**
     * Index in items of the suggested-users header; it is -1 until addSuggestedUsers runs.
     */
    public int suggestedIndex;
    private  final RecommendedUserRow recommendedRow;
    private RowAdapter experimentRow;
    private final StoryRowBinder storyBinder;
    public boolean showSuggestions;
    public int sectionCount;
    public boolean showFooter;
    public int highlightPosition = -1;
    public boolean hasHeaderInfo;
    public boolean headerVisible;
    public final LayoutState layoutState = new LayoutState(null);

    public NewsfeedAdapter(Context context, UserSession userSession, StoryActionListener storyListener, RecommendedUserActions recommendedActions, FeedHostCallbacks callbacks, MegaphoneListener listener, FeedLifecycleListener lifecycleListener, FeedLifecycleListener lifecycleListener2, ExperimentHost host, FeedHost feedHost, ImpressionConfig impressionConfig, String str)
    {
        super();
        this.newHeader = new HeaderRowItem(R.string.newsfeed_new_header);
        this.earlierHeader = new HeaderRowItem(R.string.newsfeed_earlier_header);
        this.activityHeader = new HeaderRowItem(R.string.activity);
        this.suggestedHeader = new HeaderRowItem(R.string.suggested_for_you);
        this.userIds = new HashSet();
        this.items = new ArrayList();
        this.loadingHeaderVisible = false;
        this.showSuggestions = true;
        this.suggestedIndex = -1;
        this.gapBinder = new EmptyHeaderRow(context);
        this.headerBinder = new HeaderBinder(context);
        this.dividerBinder = new DividerBinder();
        this.dividerBinder.configure(true, false);
        this.feedBinder = new ListLayoutState(context, userSession, storyListener, ImpressionTrackerUtil.createTracker(impressionConfig));
        this.recommendedRow = new RecommendedUserRow(context, userSession, recommendedActions, true, true, true, ImpressionTrackerUtil.createSessionTracker(str));
        this.footerBinder = new SuggestedFooterBinder(context, callbacks);
        this.reminderBinder = new FbUpsellMegaphoneAdapter(context, listener);
        this.megaphoneBinder = new NewsfeedMegaphoneAdapter(context, listener);
        this.feedHost = feedHost;
        this.loadMoreEmpty = new LoadMoreEmptyAdapter(context);
        this.storyBinder = new StoryRowBinder(context, lifecycleListener);
        this.businessReminderBinder = new BusinessReminderBinder(context, userSession.getUser(), lifecycleListener2);
        this.experimentRow = FeedExperiments.INSTANCE.create(context, host);
        RowAdapter[] binders = new RowAdapter[] {
                this.gapBinder, this.headerBinder, this.feedBinder, 
                this.recommendedRow, this.footerBinder, this.megaphoneBinder, 
                this.reminderBinder, this.storyBinder, this.loadMoreEmpty, 
                this.businessReminderBinder, this.experimentRow
        };
        this.registerBinders(binders);
    }

    public final static void addSuggestedUsers(NewsfeedAdapter feed, List users)
    {
        // The header's index is recorded before the header is appended, so suggestedIndex points
        // at it.
        feed.suggestedIndex = feed.items.size();
        // The section goes in as header, users, footer. Only items and userIds change, so the rows
        // appear at the next rebuildItems.
        feed.items.add(feed.suggestedHeader);
        feed.items.addAll(users);
        Iterator iterator = users.iterator();

        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            // Each element must be a RecommendedUserItem.
            feed.userIds.add(((RecommendedUserItem)iterator.next()).getId());
        } while (true);

        feed.items.add(new FooterItem(FooterType.SUGGESTED_USERS));
    }

    @Override
    public final boolean isEnabled(int position)
    {
        // Header rows are not clickable; every other row is.
        return !(getItem(position) instanceof HeaderRowItem);
    }

    public final static void trackUserIds(NewsfeedAdapter feed, List items)
    {
        Iterator iterator = items.iterator();

        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            // Each element must be a HideableItem; items whose user is null are skipped.
            User u = ((HideableItem)iterator.next()).getUser();
            if (u != null)
            {
                feed.userIds.add(u.getId());
            }
        } while (true);
    }

    public static void rebuildItems(NewsfeedAdapter feed)
    {
        feed.clearItems();
        // A footer model, when set, is added first, but only if items contain no FeedItem; for
        // example, a list with one megaphone FeedItem suppresses it.
        if (feed.footer != null)
        {
            boolean hasFeedItem = false;
            int i = 0;
            do
            {
                if (i >= feed.items.size())
                {
                    break;
                }
                if (feed.items.get(i) instanceof FeedItem)
                {
                    hasFeedItem = true;
                    break;
                }
                i++;
            } while (true);

            if (!hasFeedItem)
            {
                feed.addItem(feed.footer, feed.experimentRow);
            }
        }
        if (feed.loadingHeaderVisible)
        {
            // The gap row has no model; its height comes from gapBinder.height.
            feed.addItem(null, feed.gapBinder);
            
        }
        // j numbers only the suggested users that are shown, while a HideableItem gets i, its
        // index in items counting headers.
        int j=0;
        for (int i=0; i<feed.items.size(); i++)
        {
            Object item = feed.items.get(i);
            if (item instanceof FeedItem)
            {
                FeedItem feedItem = (FeedItem)item;
                // FB_UPSELL items use the reminder binder; every other FeedItem type uses the
                // megaphone binder.
                if (feedItem.type == SnapshotType.FB_UPSELL)
                {
                    feed.addItem(feedItem,(Integer)null, feed.reminderBinder);
                } else
                {
                    feed.addItem(feedItem, (Integer)null, feed.megaphoneBinder);
                }
            } else
            if (item instanceof HeaderRowItem)
            {
                feed.addItem((HeaderRowItem)item, feed.dividerBinder, feed.headerBinder);
            } else
            if (item instanceof HideableItem)
            {
                feed.addItem((HideableItem)item, i, feed.feedBinder);
            } else
            if (item instanceof RecommendedUserItem)
            {
                // For example, maxVisibleUsers 3 with five suggestions shows the first three at
                // positions 0 to 2; with showAll or a cap of 0, all five appear.
                if (feed.showAll || feed.maxVisibleUsers == 0 || j < feed.maxVisibleUsers)
                {
                    feed.addItem((RecommendedUserItem)item, j, feed.recommendedRow);
                    j++;
                }
            } else
            if (item instanceof FooterItem)
            {
                feed.addItem((FooterItem)item, feed.footerBinder);
            } else
            if (item instanceof StoryRowItem)
            {
                feed.addItem((StoryRowItem)item, feed.storyBinder);
            } else
            if (item instanceof ReminderItem)
            {
                feed.addItem((ReminderItem)item, feed.businessReminderBinder);
            } else
            {
                // Any other item type stops the rebuild with this exception, so each new item type
                // needs its own branch here.
                throw new IndexOutOfBoundsException("Unsupported item view type");
            }
        }
        // The load-more row comes last and appears only when a host exists and LoadMoreButton
        // allows it.
        if (feed.feedHost!=null && LoadMoreButton.shouldShow(feed.feedHost))
        {
            feed.addItem(feed.feedHost, feed.loadMoreEmpty);
        }
        feed.notifyItemsChanged();
    }

    public final void removeLoadingItem()
    {
        // Removes only the first ReminderItem in items, then rebuilds.
        Iterator i = items.iterator();
        while (i.hasNext())
        {
            if (i.next() instanceof ReminderItem)
            {
                i.remove();
                break;
            }
        }
        rebuildItems(this);
    }

    public final void removeTopHeader()
    {
        // Drops the first item only when it is a FeedItem; otherwise the list is left untouched.
        if (!items.isEmpty() && items.get(0) instanceof FeedItem)
        {
            items.remove(0);
            AdapterRefresher.refresh(this, 2126240732);
        }
    }

    @Override
    public final boolean isEmpty()
    {
        // Emptiness reflects items, not rows, so the footer, gap and load-more rows don't count.
        return items.isEmpty();
    }

    @Override
    public final void notifyDataSetChanged()
    {
        rebuildItems(this);
    }

    @Override
    public final void setFooterPosition(int position)
    {
        // Sets the gap height and turns the gap row on; nothing in this class turns it off again.
        gapBinder.height = position;
        loadingHeaderVisible = true;
        rebuildItems(this);
    }

    @Override
    public final boolean containsUserId(String userId)
    {
        return userIds.contains(userId);
    }

    public final void setFooterItem(FooterModel footerModel)
    {
        footer = footerModel;
        rebuildItems(this);
    }

    public static void trackItems(NewsfeedAdapter feed, List items)
    {
        // Accepts mixed lists: a HideableItem adds its user's id and a RecommendedUserItem adds
        // its own id, skipping nulls; other types are ignored.
        for (Object item : items)
        {
            if (item instanceof HideableItem && ((HideableItem) item).getUser() != null)
            {
                feed.userIds.add(((HideableItem) item).getUser().getId());
            } else if (item instanceof RecommendedUserItem && ((RecommendedUserItem) item).getId() != null)
            {
                feed.userIds.add(((RecommendedUserItem) item).getId());
            }
        }
    }

    public static void addEarlierItems(NewsfeedAdapter feed, List earlier)
    {
        // The earlier section is its header followed by its items; only items and userIds change
        // until the next rebuild.
        feed.items.add(feed.earlierHeader);
        feed.items.addAll(earlier);
        trackItems(feed, earlier);
    }
}
