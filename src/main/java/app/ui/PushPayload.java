package app.ui;

import org.json.JSONObject;

// What a pushed message says: its ids, its category, the text to show, the link it opens and whom it is about.
public class PushPayload {
    public String id;
    public String pushId;
    public String pushCategory;
    public String title;
    public String message;
    public String action;
    public String threadId;
    public String userId;
    public String recipientId;

    public void read(JSONObject json) {
        this.id = json.optString("id", null);
        this.pushId = json.optString("pid", null);
        this.pushCategory = json.optString("category", null);
        this.title = json.optString("title", null);
        this.message = json.optString("message", null);
        this.action = json.optString("ig", "");
        this.threadId = json.optString("thread_id", null);
        this.userId = json.optString("user_id", null);
        this.recipientId = json.optString("intended_recipient_user_id", null);
    }

    public String getId() {
        return this.id;
    }

    public String getAction() {
        return this.action;
    }
}
