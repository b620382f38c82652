package app.ui;

import java.util.List;

// An invite or upsell unit of the home feed: a header, a picture with a pile of friends' faces, a message and a button.
public final class FacepileModel {
    public String id;
    public String headerTitle;
    public String imageUrl;
    public float aspectRatio = 1.0f;
    public List facepileUsers;
    public List urls;
    public long color;
    public String message;
    public String messageBackgroundUrl;
    public String actionText;
    public String actionUrl;

    public String getId() {
        return this.id;
    }
}
