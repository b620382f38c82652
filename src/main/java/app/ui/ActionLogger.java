package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The activity feed of one session: what the backend last sent, kept while the screen comes and goes.
public final class ActionLogger {
    private static final Map<UserSession, ActionLogger> INSTANCES = new HashMap<>();

    private final UserSession userSession;
    public final Set<String> seenUserIds = new HashSet<>();
    public List storyList;
    public List pendingStoryList;
    public FeedItem snapshot;
    public List stories;
    public List sections;
    public List recommended;
    public List suggested;
    public List activities;
    public List headerTitles;
    public List headerStarts;
    public List earlier;
    public int sectionCount;
    public Object primaryPromotion;
    public Object secondaryPromotion;
    public Object storiesPromotion;
    public Object headerInfo;
    public FeedResponse pendingResponse;
    public String maxId;
    public boolean refreshing;
    public boolean empty;

    private ActionLogger(UserSession userSession) {
        this.userSession = userSession;
    }

    public static synchronized ActionLogger getInstance(UserSession userSession) {
        ActionLogger logger = INSTANCES.get(userSession);
        if (logger == null) {
            logger = new ActionLogger(userSession);
            INSTANCES.put(userSession, logger);
        }
        return logger;
    }

    // Loads the feed ahead of the screen, unless it is loaded or loading.
    public void prefetch() {
        if (!hasData() && !this.refreshing) {
            refresh(this, false, false);
        }
    }

    public boolean hasData() {
        return this.activities != null && !this.activities.isEmpty();
    }

    // Applies the answer that the last refresh left, if any, to the lists the screen reads.
    public void update() {
        FeedResponse response = this.pendingResponse;
        if (response == null) {
            return;
        }
        this.activities = new ArrayList(response.items);
        this.storyList = this.activities;
        this.suggested = response.suggestedUsers;
        this.snapshot = response.megaphone;
        this.maxId = response.nextMaxId;
        this.empty = false;
    }

    public static void refresh(final ActionLogger logger, boolean pendingResume, boolean userInitiated) {
        if (logger.refreshing) {
            return;
        }
        logger.refreshing = true;
        ApiRequest request = new ApiRequest(HttpMethod.GET, "news/inbox/", new HashMap<String, String>(),
                FeedResponse.class, CachePolicy.SkipCache, null);
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                logger.pendingResponse = response;
                logger.update();
            }

            // A failed refresh says so in the activity tab's banner.
            @Override
            public void onFail(ApiError error) {
                logger.empty = true;
                EventBus.instance.post(new BannerEvent(AppResources.getString(R.string.could_not_refresh_feed), R.color.red_5));
            }

            @Override
            public void onFinish() {
                logger.refreshing = false;
                // The screen that shows this feed builds its rows and its empty state again.
                EventBus.instance.post(new FeedUpdateEvent(null));
            }
        };
        request.execute();
    }
}
