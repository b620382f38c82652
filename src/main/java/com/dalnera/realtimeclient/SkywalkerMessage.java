/*
 * Decodes a UTF-8 JSON body at construction into an integer message type and a payload string.
 */
package com.dalnera.realtimeclient;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A message of the /pubsub topic: {"message_type": n, "payload": "..."}. */
public final class SkywalkerMessage {
    public final Integer mMessageType;
    private final String payload;

    public SkywalkerMessage(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            // getInt requires "message_type" and accepts 3 as well as the string "3"; a missing or
            // non-numeric value throws.
            this.mMessageType = json.getInt("message_type");
            // A missing payload becomes an empty string.
            this.payload = json.optString("payload", "");
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a pubsub message", e);
        }
    }

    public String getPayloadAsString() {
        return this.payload;
    }
}
