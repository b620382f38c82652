package app.ui;

import java.util.ArrayList;
import java.util.List;

// A content advisory the backend sends with a screen's content: its title and messages, a guidance link with its button
// title, and the title of the button that shows the posts anyway.
public final class ContentAdvisoryInfo {
    public String title;
    public final List<String> messages = new ArrayList<>();
    public String url;
    public String openUrlButtonTitle;
    public String showPostsButtonTitle;
}
