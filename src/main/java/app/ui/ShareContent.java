package app.ui;

import android.net.Uri;

// What a post's share carries: its link and, unless only the link is shared, a screenshot of the post.
public final class ShareContent {
    public final String url;
    public final Uri imageUri;
    public final boolean permalinkOnly;

    public ShareContent(String link, Uri screenshotUri, boolean permalinkOnly) {
        this.url = link;
        this.imageUri = screenshotUri;
        this.permalinkOnly = permalinkOnly;
    }
}
