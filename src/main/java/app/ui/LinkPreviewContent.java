package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

// A text message with links: the text and each link found in it.
public final class LinkPreviewContent {
    public final String text;
    public final List<String> urls = new ArrayList<>();
    // The first link, which a message refused for its link names.
    public final String url;
    // The card the server made for the first link: its page's title, summary and picture.
    public LinkPreview preview;

    public LinkPreviewContent(String text) {
        this.text = text;
        Matcher matcher = StringFormatter.URL_PATTERN.matcher(text);
        while (matcher.find()) {
            this.urls.add(matcher.group());
        }
        this.url = this.urls.isEmpty() ? null : this.urls.get(0);
    }
}
