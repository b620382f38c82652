/*
 * A query id plus an ordered map of string inputs, rendered as
 * "1/graphqlsubscriptions/<queryId>/<JSON input>"; the two factory methods fill in the inputs for
 * the live wave and typing indicator queries. equals and hashCode use this string without the
 * client logging flag, so two subscriptions with the same id and inputs count as one in a set.
 */
package com.dalnera.realtimeclient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

// A GraphQL subscription sent over the realtime connection: a query id and its input.
public final class RealtimeSubscription {
    public static final String IG_LIVE_WAVE_QUERY_ID = "ig_live_wave";
    public static final String LIVE_TYPING_INDICATOR_QUERY_ID = "live_typing_indicator";
    public final String queryId;
    /**
     * The map is stored as given; changing it after the subscription is in a set changes its hash
     * while the set still holds it.
     */
    public final Map<String, String> inputParams;

    public RealtimeSubscription(String queryId, Map<String, String> inputParams) {
        this.queryId = queryId;
        this.inputParams = inputParams;
    }

    public static RealtimeSubscription getIgLiveWaveSubscription(String broadcastId, String receiverId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("broadcast_id", broadcastId);
        params.put("receiver_id", receiverId);
        return new RealtimeSubscription(IG_LIVE_WAVE_QUERY_ID, params);
    }

    public static RealtimeSubscription getLiveTypingIndicatorSubscription(String broadcastId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("broadcast_id", broadcastId);
        return new RealtimeSubscription(LIVE_TYPING_INDICATOR_QUERY_ID, params);
    }

    public String getSubscriptionString(boolean withClientLogging) {
        JSONObject input = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : this.inputParams.entrySet()) {
                input.put(entry.getKey(), entry.getValue());
            }
            if (withClientLogging) {
                input.put("client_logged", true);
            }
        } catch (JSONException e) {
            // Wrapped as an unchecked exception so that callers such as equals and hashCode need
            // no try block.
            throw new IllegalStateException(e);
        }
        // For example, getLiveTypingIndicatorSubscription("17").getSubscriptionString(false) gives
        // 1/graphqlsubscriptions/live_typing_indicator/{"broadcast_id":"17"}.
        return "1/graphqlsubscriptions/" + this.queryId + "/" + input;
    }

    @Override
    public boolean equals(Object other) {
        // Each comparison renders two JSON strings, so it costs more than a field compare.
        return other instanceof RealtimeSubscription
                && ((RealtimeSubscription) other).getSubscriptionString(false).equals(getSubscriptionString(false));
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal subscriptions always get equal
        // hashes.
        return getSubscriptionString(false).hashCode();
    }
}
