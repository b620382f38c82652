package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

/** A downloaded build waiting to be installed: where it came from, where it lies, its number, size and checksum. */
public final class DownloadRequest {
    public final String url;
    public final String path;
    public final int buildNumber;
    public final long size;
    public final String checksum;

    public DownloadRequest(String url, String path, int buildNumber, long size, String checksum) {
        this.url = url;
        this.path = path;
        this.buildNumber = buildNumber;
        this.size = size;
        this.checksum = checksum;
    }

    // As JSON, for the preferences and the notification's intents.
    public String serialize() {
        try {
            return new JSONObject().put("url", this.url).put("path", this.path).put("build_number", this.buildNumber)
                    .put("size", this.size).put("checksum", this.checksum).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
