/*
 * Builds analytics events for a search results tab through one private helper. The helper stamps
 * each event with the module, the session's id, the query, the rank token and a running query
 * count. Several public methods only forward to another: logRefresh and logResults to
 * logResultsLoaded, logSelect and logClick to logResultEvent, logBack to logExit, and
 * startNewSearch and reset to resetForNewQuery. The query count is the only state that changes,
 * and only the resets raise it, so call one before logging a new query's events.
 */
package app.ui;

import java.util.List;

// Logs what happens on a search results tab: results loaded, a result picked, leaving and coming back.
public final class SearchEventLogger {
    private final Object module;
    public final SearchSession session;
    public final SearchSession searchSession;
    /**
     * Never lowered. Each reset adds one, and every event carries the current value as
     * query_count.
     */
    private int queryCount;

    public SearchEventLogger(Object module, SearchSession session) {
        this.module = module;
        this.session = session;
        this.searchSession = session;
    }

    public void resetForNewQuery() {
        this.queryCount++;
    }

    public void startNewSearch() {
        resetForNewQuery();
    }

    /**
     * A null result list is logged as zero results rather than failing.
     */
    public void logResultsLoaded(String rankToken, String query, boolean fromCache, List resultIds) {
        event("search_results_loaded", query, rankToken).addBoolean("from_cache", fromCache)
                .addInt("results_count", resultIds == null ? 0 : resultIds.size()).log();
    }

    public void logResultEvent(SearchSource source, String id, int position, String query, List resultIds, String rankToken) {
        event("search_result_selected", query, rankToken).addString("selected_type", source.value)
                .addString("selected_id", id).addInt("selected_position", position).log();
    }

    /**
     * Unlike the other methods, this returns the event without logging it, so the caller can add
     * fields and must call log() itself. rank_token is sent as null, and selected_type comes from
     * sourceName, not from source.
     */
    public AnalyticsEvent logSelection(String searchSessionId, String query, SearchSource source, String sourceName, String id, int position,
                                       List resultIds) {
        return event("search_result_selected", query, null).addString("search_session_id", searchSessionId).addString("selected_type", sourceName)
                .addString("selected_id", id).addInt("selected_position", position);
    }

    public void reset() {
        resetForNewQuery();
    }

    public void logRefresh(String rankToken, String query, boolean fromCache, List resultIds) {
        logResultsLoaded(rankToken, query, fromCache, resultIds);
    }

    public void logSelect(SearchSource source, String id, int position, String query, List resultIds, String rankToken) {
        logResultEvent(source, id, position, query, resultIds, rankToken);
    }

    public void logResults(String rankToken, String query, boolean fromCache, List resultIds) {
        logResultsLoaded(rankToken, query, fromCache, resultIds);
    }

    public void logClick(SearchSource source, String id, int position, String query, List resultIds, String rankToken) {
        logResultEvent(source, id, position, query, resultIds, rankToken);
    }

    public void logBack(String query) {
        logExit(query);
    }

    public void logExit(String query) {
        event("search_exit", query, null).log();
    }

    public void logResume(String query, String rankToken, List resultIds) {
        event("search_resume", query, rankToken).log();
    }

    private AnalyticsEvent event(String name, String query, String rankToken) {
        // A null session gives a null search_session_id instead of an exception.
        return AnalyticsEvent.create(name, this.module).addString("search_session_id", this.session == null ? null : this.session.searchSessionId)
                .addString("query_text", query).addString("rank_token", rankToken).addInt("query_count", this.queryCount);
    }
}
