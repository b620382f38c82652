package app.ui;

import android.widget.Button;

import com.dalnera.tagging.widget.TagsLayout;

// The tags shown over a feed photo and the button that counts them.
public final class PeopleTagsHolder {
    public final TagsLayout tagsLayout;
    public final Button indicator;

    public PeopleTagsHolder(TagsLayout tagsLayout, Button indicator) {
        this.tagsLayout = tagsLayout;
        this.indicator = indicator;
    }
}
