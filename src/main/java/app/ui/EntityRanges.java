package app.ui;

import java.util.List;

// The hashtag and mention ranges of a text that stand for known entities.
public final class EntityRanges {
    public List hashtags;
    public List mentions;
}
