/*
 * Decodes a raw message body as UTF-8 JSON into its topic and payload strings at construction, so
 * the getters only return the stored values.
 */
package com.dalnera.realtimeclient;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A message of the /ig_realtime_sub topic: the subscription it answers ("topic") and its "payload". */
public final class GraphQLSubscriptionMessage {
    private final String topic;
    private final String payload;

    public GraphQLSubscriptionMessage(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            this.topic = json.getString("topic");
            // getString makes "topic" required, while a missing payload becomes an empty string.
            this.payload = json.optString("payload", "");
        } catch (JSONException e) {
            // Malformed JSON or a missing topic surfaces as an unchecked IllegalArgumentException
            // that keeps the cause.
            throw new IllegalArgumentException("not a subscription message", e);
        }
    }

    public String getMessageTopicAsString() {
        return this.topic;
    }

    public String getMessagePayloadAsString() {
        return this.payload;
    }
}
