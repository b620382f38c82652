/*
 * Builds and logs the story viewer's analytics events. Every event gets the viewer's session ids
 * through session(). event() adds the module, the reel id and the current item's id and tracking
 * token, and each log method adds its own fields before logging. The ViewportImpressions helper
 * shares impressionState and records how long each item stays in view.
 */
package app.ui;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

// Logs the story viewer's analytics (entries, exits, taps, CTAs, impressions) under the viewer's session ids.
public class ReelAnalyticsHelper {
    public final UserSession userSession;
    public final AnalyticsModule module;
    public final DirectConstants entrySource;
    public final String traySessionId;
    public final String sessionId;
    /**
     * A new random id for each helper, so it marks one viewer visit.
     */
    public final String viewerSessionId = UUID.randomUUID().toString();
    public final String pushNotifType;
    public final String rankingToken;
    /**
     * Declared before viewportTracker because field initializers run in order, and the tracker
     * needs this state when it is built.
     */
    public final ImpressionState impressionState = new ImpressionState();
    public final ViewportImpressions viewportTracker = new ViewportImpressions(this.impressionState);
    public final HashMap adInsertions = new HashMap<>();

    public ReelAnalyticsHelper(UserSession userSession, AnalyticsModule module, DirectConstants entrySource, String traySessionId,
                               String sessionId, String pushNotifType, String rankingToken) {
        this.userSession = userSession;
        this.module = module;
        this.entrySource = entrySource;
        this.traySessionId = traySessionId;
        this.sessionId = sessionId;
        this.pushNotifType = pushNotifType;
        this.rankingToken = rankingToken;
        // The impression state starts with the viewer's session id and the time this helper was
        // built.
        this.impressionState.sessionId = sessionId;
        this.impressionState.startTime = System.currentTimeMillis();
    }

    // The viewer's module name: "reel_" or "reel_highlight_", then where the viewer was entered from.
    public static String getModuleName(ReelAnalyticsHelper helper, ReelModel reel) {
        // Lower-casing with Locale.US keeps the name the same on every device language. A null
        // source gives "reel_unknown", and a highlight reel with a source named ABC gives
        // "reel_highlight_abc".
        String source = helper.entrySource != null ? helper.entrySource.name().toLowerCase(Locale.US) : "unknown";
        return (reel != null && reel.highlight ? "reel_highlight_" : "reel_") + source;
    }

    public static AnalyticsModule getAnalyticsModule(ReelAnalyticsHelper helper, ReelModel reel) {
        // The name is worked out once, here; the returned module always reports it.
        final String name = getModuleName(helper, reel);
        return new AnalyticsModule() {
            @Override
            public String getModuleName() {
                return name;
            }
        };
    }

    public static String formatPosition(int position, int count) {
        // Position 3 of 10 gives "3/10".
        return position + "/" + count;
    }

    public static String getMediaId(ReelGroup reel) {
        return reel.getReelId();
    }

    public static String getTrackingToken(ReelGroup reel) {
        ReelItem item = reel.getCurrentItem();
        // Null when the reel has no current item or that item has no media.
        return item != null && item.media != null ? item.media.getTrackingToken() : null;
    }

    public static void logEvent(ReelAnalyticsHelper helper, String name, ReelGroup reel, Object progress, Object duration) {
        helper.event(name, reel).put("progress", progress).put("duration", duration).log();
    }

    public static void logComposeEvent(ReelAnalyticsHelper helper, String name, ReelGroup reel, Object progress, Object position) {
        helper.event(name, reel).put("progress", progress).put("position", position).log();
    }

    private AnalyticsEvent event(String name, ReelGroup reel) {
        // The module follows the reel, so highlight reels log under the reel_highlight_ name.
        AnalyticsEvent event = session(AnalyticsEvent.create(name, getAnalyticsModule(this, reel.getReel()))).put("reel_id", reel.getReelId());
        ReelItem item = reel.getCurrentItem();
        // With no current item, m_pk and tracking_token are left out.
        if (item != null) {
            event.put("m_pk", item.getId()).put("tracking_token", item.media != null ? item.media.getTrackingToken() : null);
        }
        return event;
    }

    private AnalyticsEvent session(AnalyticsEvent event) {
        // Adds the same six session fields to every event built here.
        return event.put("session_id", this.sessionId).put("tray_session_id", this.traySessionId)
                .put("viewer_session_id", this.viewerSessionId).put("entry_source", this.entrySource)
                .put("push_notification_type", this.pushNotifType).put("ranking_token", this.rankingToken);
    }

    public void logEvent(String name, ReelModel reel, ReelItem item, Object trayPosition, Object itemIndex, Object dismissReason, ReelType type,
                         Object reason, Object progress, Object duration, Object timeSpent, Object bufferingCount, Object loadTime,
                         Map impressionCounts, Map tapCounts, Map stickerInteractions, Map extras, Object viewerCount, Object followStatus) {
        // Takes a ReelModel, not a ReelGroup, so it builds the event itself instead of calling
        // event(); item must not be null.
        AnalyticsEvent event = session(AnalyticsEvent.create(name, getAnalyticsModule(this, reel))).put("reel_id", reel.getId())
                .put("m_pk", item.getId()).put("tray_position", trayPosition).put("reel_index", itemIndex)
                .put("dismiss_reason", dismissReason).put("reel_type", type).put("source", reason).put("progress", progress)
                .put("duration", duration).put("time_spent", timeSpent).put("buffering_count", bufferingCount)
                .put("load_time", loadTime).put("impressions", impressionCounts).put("taps", tapCounts)
                .put("sticker_interactions", stickerInteractions).put("viewer_count", viewerCount).put("follow_status", followStatus);
        // extras go straight into the event's extras map after all the named fields; null means
        // none.
        if (extras != null) {
            event.extras.putAll(extras);
        }
        event.log();
    }

    public void logItemExit(ReelGroup reel, ReelItem item, Set seenReelIds, DirectConstants entryPoint, float progress, float duration,
                            float timeSpent, float visibleFraction, boolean autoAdvanced) {
        // seenReelIds must not be null; only its size is logged. m_pk is put again from the item
        // given, after event() may have put the current item's.
        event("reel_playback_exit", reel).put("m_pk", item.getId()).put("seen_reel_count", seenReelIds.size())
                .put("entry_point", entryPoint).put("progress", progress).put("duration", duration).put("time_spent", timeSpent)
                .put("visible_fraction", visibleFraction).put("auto_advanced", autoAdvanced).log();
    }

    public void logItemDisplayed(ReelGroup reel, ReelItem item) {
        event("reel_item_displayed", reel).put("m_pk", item.getId()).log();
    }

    public void logItemVisible(ReelGroup reel, ReelItem item) {
        event("reel_item_visible", reel).put("m_pk", item.getId()).log();
    }

    public void logUserTagEvent(String name, ReelGroup reel, String userId, String source) {
        event(name, reel).put("tagged_user_id", userId).put("source", source).log();
    }

    public void logEntityEvent(String name, ReelGroup reel, String entity, String source) {
        event(name, reel).put("entity", entity).put("source", source).log();
    }

    public void logCtaEvent(CtaTapInfo tapInfo, ReelGroup reel, String source, String name) {
        AnalyticsEvent event = event(name, reel).put("source", source);
        // Swipe coordinates and speeds are added only when the tap carried them.
        if (tapInfo != null) {
            event.put("start_x", tapInfo.startX).put("start_y", tapInfo.startY).put("end_x", tapInfo.endX)
                    .put("end_y", tapInfo.endY).put("velocity_x", tapInfo.velocityX).put("velocity_y", tapInfo.velocityY);
        }
        event.log();
    }

    public void logMentionTap(String type, ReelGroup reel, User user, int position) {
        // A type of "mention" gives the event "reel_tap_mention". A null user logs a null
        // tapped_user_id.
        event("reel_tap_" + type, reel).put("tapped_user_id", user != null ? user.getId() : null).put("position", position).log();
    }

    public void logHashtagTap(String type, ReelGroup reel, String hashtagId, int position) {
        event("reel_tap_" + type, reel).put("hashtag_id", hashtagId).put("position", position).log();
    }

    public void logLocationTap(String type, ReelGroup reel, String locationId, int position) {
        event("reel_tap_" + type, reel).put("location_id", locationId).put("position", position).log();
    }

    public void logProductTap(String name, ReelGroup reel, String productId) {
        event(name, reel).put("product_id", productId).log();
    }

    // The time each story item spends in the viewport, kept in the impressions that the viewer saves.
    public static final class ViewportImpressions {
        private final ImpressionState state;

        ViewportImpressions(ImpressionState state) {
            this.state = state;
        }

        /**
         * Entering again before an exit replaces the start time, so only the last entry counts.
         */
        public void onEnter(ReelItem item, String source) {
            this.state.viewStartTimes.put(item.getId(), System.currentTimeMillis());
        }

        public void onExit(ReelItem item, String source) {
            // The start time is removed, so a second exit without a new entry changes nothing.
            Long start = (Long) this.state.viewStartTimes.remove(item.getId());
            if (start == null) {
                return;
            }
            Long shown = (Long) this.state.viewDurations.get(item.getId());
            // Adds this visit to the running total. 300 ms already shown, then entering at 1000
            // and leaving at 1500, gives 800.
            this.state.viewDurations.put(item.getId(), (shown != null ? shown : 0L) + System.currentTimeMillis() - start);
            ImpressionList impressions = (ImpressionList) this.state.mediaImpressions.get(item.getId());
            if (impressions == null) {
                impressions = new ImpressionList();
                this.state.mediaImpressions.put(item.getId(), impressions);
            }
            // Adds one entry for each completed visit to the item.
            impressions.items.add(new ImpressionEntry());
        }
    }
}
