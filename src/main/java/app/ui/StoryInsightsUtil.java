/*
 * Turns insight filter keys into display text, reads metric values from story insights and runs a
 * slide-in animation. A key resolves in two steps. First, index-aligned key and label arrays map
 * an API key such as REACH_COUNT to an English label such as Reach. Then the switch methods map
 * that label to a localized string resource. buildFilterSummary chains both steps for a story
 * filter's metric and timeframe. fadeIn animates at once when the view has a height; otherwise it
 * defers to ViewRevealRunnable.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.List;

public final class StoryInsightsUtil {
    /**
     * Each key array has the same length and order as its label array: mediaTypeKeys with
     * mediaTypeLabels, timeframeKeys with timeframeLabels, metricKeys with metricLabels, and the
     * story arrays likewise. Reordering one side alone breaks any index-based lookup.
     */
    public static final String[] mediaTypeKeys = new String[]{"ALL", "IMAGE", "VIDEO", "CAROUSEL_V2", "SHOPPING"};
    public static final String[] timeframeKeys = new String[]{"ONE_WEEK", "ONE_MONTH", "THREE_MONTHS", "SIX_MONTHS", "ONE_YEAR", "TWO_YEARS"};

    public static final String[] metricKeys = new String[]{"CALL", "COMMENT_COUNT", "EMAIL", "ENGAGEMENT_COUNT", "FOLLOW", "GET_DIRECTIONS", "IMPRESSION_COUNT", "LIKE_COUNT", "PROFILE_VIEW", "REACH_COUNT", "SAVE_COUNT", "TEXT", "BIO_LINK_CLICK", "VIDEO_VIEW_COUNT"};
    public static final String[] mediaTypeLabels = new String[]{"All", "Photos", "Videos", "Carousel Posts", "Shopping Posts"};

    public static final String[] timeframeLabels = new String[]{"7 days", "30 days", "3 months", "6 months", "1 year", "2 years"};
    public static final String[] metricLabels = new String[]{"Calls", "Comments", "Emails", "Engagement", "Follows", "Get Directions", "Impressions", "Likes", "Profile Visits", "Reach", "Saved", "Texts", "Website Clicks", "Views"};
    public static final String[] defaultFilters = new String[]{"ALL"};
    public static final String[] storyMetricKeys = new String[]{"IMPRESSION_COUNT", "REACH_COUNT", "TAPS_FORWARD", "TAPS_BACK", "EXITS", "REPLIES", "SWIPES_AWAY", "LINK_OPENS"};
    public static final String[] storyTimeframeKeys = new String[]{"ONE_DAY", "ONE_WEEK", "TWO_WEEKS"};
    public static final String[] storyMetricLabels = new String[]{"Impressions", "Reach", "Forward", "Back", "Exited", "Replies", "Next Story", "Link Opens"};
    public static final String[] storyTimeframeLabels = new String[]{"24 hours", "7 days", "14 days"};
    /**
     * These are the keys that timeframeLabel recognizes.
     */
    public static final String[] insightTimeframeKeys = new String[]{"LAST_WEEK", "LAST_SIX_WEEKS", "LAST_SIX_MONTHS"};

    /**
     * A null filters object gives null rather than an empty summary.
     */
    public static Spanned buildFilterSummary(Context context, StoryFilters filters) {
        if (filters != null) {
            // For example, metric REACH_COUNT becomes the label Reach, then R.string.reach.
            // Timeframe TWO_WEEKS becomes 14 days, then R.string.timeframe_14_days.
            String metricLabel = metricLabel(toStoryMetricLabel(filters.metric), context.getResources());
            String timeframe = timeframeFilterLabel(toStoryTimeframeLabel(filters.timeframe), context.getResources());
            String lightColorOpen = "<font color=#A5A7AA>";
            String darkColorOpen = "<font color='#3897f0'>";
            String fontEnd = "</font>";
            // The two format arguments each close the grey span, wrap their label in a blue span
            // and reopen grey. This leaves the template's own words grey and only the metric and
            // timeframe highlighted.
            return Html.fromHtml(lightColorOpen + context.getString(R.string.stories_filter_text, fontEnd + darkColorOpen + metricLabel + fontEnd + lightColorOpen, fontEnd + darkColorOpen + timeframe + fontEnd + lightColorOpen));
        }
        return null;
    }

    // Returns -2 when the metric is unknown or has no value.
    public static int getMetricValue(String metric, List insights, int position) {
        // position must be a valid index into insights, and that element must be a StoryInsights.
        // Keys from metricKeys such as CALL or PROFILE_VIEW have no case here. LINK_OPENS reads
        // clicks from linkInsights.body and falls back to the default when either is missing.
        if (metric != null) {
            switch (metric) {
                case "LIKE_COUNT":
                    return ((StoryInsights) insights.get(position)).likeCount;
                case "COMMENT_COUNT":
                    return ((StoryInsights) insights.get(position)).commentCount;
                case "SAVE_COUNT":
                    return ((StoryInsights) insights.get(position)).saveCount;
                case "REACH_COUNT":
                    return ((StoryInsights) insights.get(position)).reachCount;
                case "IMPRESSION_COUNT":
                    return ((StoryInsights) insights.get(position)).impressionCount;
                case "ENGAGEMENT_COUNT":
                    return ((StoryInsights) insights.get(position)).engagementCount;
                case "VIDEO_VIEW_COUNT":
                    return ((StoryInsights) insights.get(position)).videoViewCount;
                case "REPLIES":
                    return ((StoryInsights) insights.get(position)).replyCount;
                case "EXITS":
                    return ((StoryInsights) insights.get(position)).exitCount;
                case "TAPS_FORWARD":
                    return ((StoryInsights) insights.get(position)).tapsForwardCount;
                case "TAPS_BACK":
                    return ((StoryInsights) insights.get(position)).tapsBackCount;
                case "SWIPES_AWAY":
                    return ((StoryInsights) insights.get(position)).swipesAwayCount;
                case "LINK_OPENS": {
                    LinkInsights linkInsights = ((StoryInsights) insights.get(position)).linkInsights;
                    if (linkInsights != null && linkInsights.body != null) {
                        return linkInsights.body.clicks;
                    }
                    break;
                }
                case "RANKED":
                default:
                    break;
            }
        }
        return -2;
    }

    /**
     * Takes an English label, not an API key. metric must be non-null, since a switch on a null
     * String throws. Impressions and any unrecognized label both give the impressions string.
     */
    public static String metricLabel(String metric, Resources resources) {
        switch (metric) {
            case "Comments":
                return resources.getString(R.string.comments);
            case "Calls":
                return resources.getString(R.string.calls);
            case "Emails":
                return resources.getString(R.string.emails);
            case "Texts":
                return resources.getString(R.string.texts);
            case "Follows":
                return resources.getString(R.string.follows);
            case "Reach":
                return resources.getString(R.string.reach);
            case "Engagement":
                return resources.getString(R.string.engagement);
            case "Likes":
                return resources.getString(R.string.likes);
            case "Website Clicks":
                return resources.getString(R.string.website_clicks);
            case "Get Directions":
                return resources.getString(R.string.get_directions);
            case "Profile Visits":
                return resources.getString(R.string.profile_visits);
            case "Saved":
                return resources.getString(R.string.saved);
            case "Views":
                return resources.getString(R.string.metric_views);
            case "Forward":
                return resources.getString(R.string.forward);
            case "Back":
                return resources.getString(R.string.story_back);
            case "Next Story":
                return resources.getString(R.string.next_story);
            case "Exited":
                return resources.getString(R.string.exited);
            case "Replies":
                return resources.getString(R.string.replies);
            case "Link Opens":
                return resources.getString(R.string.link_opens);
            case "Impressions":
            default:
                return resources.getString(R.string.impressions);
        }
    }

    /**
     * The first switch turns a recognized key into index 0 to 2, confirming each hash match with
     * equals, and gives -1 otherwise. The second switch maps the index to a resource. Both
     * LAST_WEEK and any unknown key yield the last-week string. timeframe must be non-null.
     */
    public static String timeframeLabel(String timeframe, Resources resources) {
        byte b;
        switch (timeframe.hashCode()) {
            case 534574077:
                if (timeframe.equals("LAST_WEEK")) {
                    b = (byte) 0;
                    break;
                }
                b = (byte) -1;
                break;
            case 630305465:
                if (timeframe.equals("LAST_SIX_WEEKS")) {
                    b = (byte) 1;
                    break;
                }
                b = (byte) -1;
                break;
            case 2082820441:
                if (timeframe.equals("LAST_SIX_MONTHS")) {
                    b = (byte) 2;
                    break;
                }
                b = (byte) -1;
                break;
            default:
                b = (byte) -1;
                break;
        }
        switch (b) {
            case 0:
                return resources.getString(R.string.timeframe_last_week);
            case 1:
                return resources.getString(R.string.timeframe_last_6_weeks);
            case 2:
                return resources.getString(R.string.timeframe_last_6_months);
            default:
                return resources.getString(R.string.timeframe_last_week);
        }
    }

    /**
     * Takes a media-type label such as Photos. All and any unrecognized label give the all string;
     * a null label throws.
     */
    public static String mediaTypeLabel(String mediaType, Resources resources) {
        switch (mediaType) {
            case "Photos":
                return resources.getString(R.string.photos);
            case "Videos":
                return resources.getString(R.string.videos);
            case "Carousel Posts":
                return resources.getString(R.string.carousel_posts);
            case "Shopping Posts":
                return resources.getString(R.string.shopping_posts);
            case "All":
            default:
                return resources.getString(R.string.all);
        }
    }

    /**
     * Linear search over the story keys, so null or an unknown key falls back to Impressions; for
     * example, TAPS_BACK is found at index 3 and gives Back.
     */
    public static String toStoryMetricLabel(String metric) {
        for (int i = 0; i < storyMetricKeys.length; i++) {
            if (storyMetricKeys[i].equals(metric)) {
                return storyMetricLabels[i];
            }
        }
        return storyMetricLabels[0];
    }

    /**
     * An unknown or null key falls back to index 1, 7 days; for example, TWO_WEEKS gives 14 days.
     */
    public static String toStoryTimeframeLabel(String timeframe) {
        for (int i = 0; i < storyTimeframeKeys.length; i++) {
            if (storyTimeframeKeys[i].equals(timeframe)) {
                return storyTimeframeLabels[i];
            }
        }
        return storyTimeframeLabels[1];
    }

    /**
     * Accepts labels from both timeframeLabels and storyTimeframeLabels; 7 days and any
     * unrecognized label give the 7-day string.
     */
    public static String timeframeFilterLabel(String timeframe, Resources resources) {
        switch (timeframe) {
            case "24 hours":
                return resources.getString(R.string.timeframe_24_hours);
            case "14 days":
                return resources.getString(R.string.timeframe_14_days);
            case "30 days":
                return resources.getString(R.string.timeframe_30_days);
            case "3 months":
                return resources.getString(R.string.timeframe_3_months);
            case "6 months":
                return resources.getString(R.string.timeframe_6_months);
            case "1 year":
                return resources.getString(R.string.timeframe_1_year);
            case "2 years":
                return resources.getString(R.string.timeframe_2_years);
            case "7 days":
            default:
                return resources.getString(R.string.timeframe_7_days);
        }
    }

    /**
     * The view is made visible at zero alpha first, so it takes part in layout while unseen. If it
     * has no height yet, the animation is posted to run later, once layout may have sized it.
     */
    public static void fadeIn(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.0f);
            if (view.getHeight() > 0) {
                animateIn(view);
            } else {
                view.post(new ViewRevealRunnable(view));
            }
        }
    }

    public static void animateIn(View view) {
        // The view starts one full height below its resting place and slides up while fading in;
        // with a height of 0 it would only fade.
        view.setTranslationY((float) view.getHeight());
        view.animate().translationY(0.0f).alpha(1.0f);
    }
}
