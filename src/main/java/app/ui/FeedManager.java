package app.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// Creates the feed screens other screens open (a media, a contextual feed, a picker, a story, a report, a link), with their arguments; each kind is created from the fragment class registered for it.
public final class FeedManager {
    /**
     * These are the keys of the screens map; create looks up only these strings. Only CONTEXTUAL
     * is registered by default, so building any other kind fails until a class is registered for
     * it.
     */
    public static final String CONTEXTUAL = "contextual";
    public static final String MEDIA = "media";
    public static final String MULTI_MEDIA_PICKER = "multi_media_picker";
    public static final String USER_STORY = "user_story";
    public static final String REPORT = "report";
    public static final String WEB = "web";
    public static final String ABOUT = "about";

    /**
     * The shared default manager; its screens map is the template that get copies for each new
     * session.
     */
    private static final FeedManager INSTANCE = new FeedManager();
    /**
     * WeakHashMap keys let a session object that nothing else references be collected, and its
     * manager with it.
     */
    private static final Map<Object, FeedManager> SESSIONS = new WeakHashMap<>();
    /**
     * A session manager copies this map once, so registrations made on INSTANCE after that copy
     * never reach it.
     */
    private final Map<String, Class<? extends BaseFragment>> screens = new HashMap<>();
    public int selectedIndex;

    {
        // The contextual feed that explore's carousels and the story archive open.
        this.screens.put(CONTEXTUAL, ContextualMediaFragment.class);
    }

    public static FeedManager getInstance() {
        return INSTANCE;
    }

    public static FeedManager instance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the class, so two threads asking for the same new session get one manager.
     * Example: the first get(s) copies INSTANCE's screens, and every later get(s) returns that
     * same object.
     */
    public static synchronized FeedManager get(Object session) {
        FeedManager manager = SESSIONS.get(session);
        if (manager == null) {
            manager = new FeedManager();
            manager.screens.putAll(INSTANCE.screens);
            SESSIONS.put(session, manager);
        }
        return manager;
    }

    /**
     * Replaces any class registered earlier for the same kind.
     */
    public final synchronized void register(String kind, Class<? extends BaseFragment> fragmentClass) {
        this.screens.put(kind, fragmentClass);
    }

    public final void select(int index) {
        this.selectedIndex = index;
    }

    /**
     * The fragment class needs an accessible no-argument constructor; a missing, inaccessible or
     * throwing constructor, or an abstract class, surfaces as IllegalStateException with the
     * reflection error as its cause.
     */
    private synchronized BaseFragment create(String kind, Bundle arguments) {
        Class<? extends BaseFragment> fragmentClass = this.screens.get(kind);
        if (fragmentClass == null) {
            throw new IllegalStateException("No screen registered for " + kind);
        }
        try {
            BaseFragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(arguments);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the " + kind + " screen", e);
        }
    }

    /**
     * Bundle accepts null values, so a null title, module or extras is stored as null rather than
     * rejected.
     */
    public final BaseFragment createContextualFragment(String mediaId, ArrayList<String> mediaIds, String title, boolean showTitle, String module, HashMap<String, ?> extras) {
        Bundle arguments = new Bundle();
        arguments.putString("media_id", mediaId);
        arguments.putStringArrayList("media_ids", mediaIds);
        arguments.putString("title", title);
        arguments.putBoolean("show_title", showTitle);
        arguments.putString("module", module);
        arguments.putSerializable("extras", extras);
        return create(CONTEXTUAL, arguments);
    }

    /**
     * Takes the same arguments as createContextualFragment; only the registered kind looked up
     * differs.
     */
    public final BaseFragment buildMultiMediaPicker(String mediaId, ArrayList<String> mediaIds, String title, boolean showTitle, String module, HashMap<String, ?> extras) {
        Bundle arguments = new Bundle();
        arguments.putString("media_id", mediaId);
        arguments.putStringArrayList("media_ids", mediaIds);
        arguments.putString("title", title);
        arguments.putBoolean("show_title", showTitle);
        arguments.putString("module", module);
        arguments.putSerializable("extras", extras);
        return create(MULTI_MEDIA_PICKER, arguments);
    }

    public final BaseFragment buildUserStoryFragment(String userId, boolean fromNews) {
        Bundle arguments = new Bundle();
        arguments.putString("user_id", userId);
        arguments.putBoolean("from_news", fromNews);
        return create(USER_STORY, arguments);
    }

    public final BaseFragment createReportFragment(String mediaId, String trackingToken, Object reportInfo, String source, Object reportExtra) {
        Bundle arguments = new Bundle();
        arguments.putString("media_id", mediaId);
        arguments.putString("tracking_token", trackingToken);
        // reportInfo and reportExtra are passed as their toString text, and null stays null.
        arguments.putString("report_info", reportInfo == null ? null : reportInfo.toString());
        arguments.putString("source", source);
        arguments.putString("report_extra", reportExtra == null ? null : reportExtra.toString());
        return create(REPORT, arguments);
    }

    public final BaseFragment reportUrl(Media media) {
        Bundle arguments = new Bundle();
        // Builds a relative path from the media id, so id 42 gives "/media/42/report/"; the path
        // is handed to the web screen without being resolved.
        arguments.putString("url", "/media/" + media.getId() + "/report/");
        return create(WEB, arguments);
    }

    public final BaseFragment viewOriginalUrl(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        return create(WEB, arguments);
    }

    public final BaseFragment getAboutFragment() {
        return create(ABOUT, new Bundle());
    }

    /**
     * Nothing is created until build; each with-call writes into the same bundle, so repeating one
     * overwrites the earlier value.
     */
    public final MediaScreenBuilder buildMediaFragment(String mediaId) {
        return new MediaScreenBuilder(this, mediaId);
    }

    public final MediaScreenBuilder createBuilder(String mediaId) {
        return buildMediaFragment(mediaId);
    }

    // The arguments of a single media screen, collected before it is built.
    public static final class MediaScreenBuilder {
        private final FeedManager manager;
        private final Bundle arguments = new Bundle();

        MediaScreenBuilder(FeedManager manager, String mediaId) {
            this.manager = manager;
            this.arguments.putString("media_id", mediaId);
        }

        public final MediaScreenBuilder withHighlight(boolean highlight) {
            this.arguments.putBoolean("highlight", highlight);
            return this;
        }

        public final MediaScreenBuilder withModule(String module) {
            this.arguments.putString("module", module);
            return this;
        }

        public final MediaScreenBuilder setModuleName(String module) {
            return withModule(module);
        }

        public final MediaScreenBuilder withCampaign(String campaignId) {
            this.arguments.putString("campaign_id", campaignId);
            return this;
        }

        /**
         * Each call creates a new fragment, and an unregistered MEDIA kind makes it throw
         * IllegalStateException.
         */
        public final BaseFragment build() {
            return this.manager.create(MEDIA, this.arguments);
        }
    }
}
