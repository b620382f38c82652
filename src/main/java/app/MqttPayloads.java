/*
 * Turns a string into its UTF-8 bytes for a publish payload; static only, with no instances.
 */
package app;

import java.nio.charset.StandardCharsets;

/** Payload encoding for realtime publishes. */
public final class MqttPayloads {
    private MqttPayloads() {
    }

    public static byte[] toUtf8Bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
