package app.ui;

import java.util.ArrayList;
import java.util.List;

// Posts suggested to the viewer on a profile, under a title.
public final class SuggestedMedia {
    public String title;
    public final List<Media> media = new ArrayList<>();
}
