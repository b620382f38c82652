package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// What a one-tap send is for in the recipient picker: the own story, the close-friends story, the linked network's
// story, one send to several people (and the people it goes to), or one recipient.
public final class StorySettingKey {
    public static final StorySettingKey SHARE_TARGET = new StorySettingKey("share_target");
    public static final StorySettingKey STORY_STATUS = new StorySettingKey("story_status");
    public static final StorySettingKey SHARE_TO_FACEBOOK = new StorySettingKey("share_to_facebook");
    // The linked network's story row shows the state of the share put under SHARE_TO_FACEBOOK.
    public static final StorySettingKey FACEBOOK_STORY = SHARE_TO_FACEBOOK;
    public static final StorySettingKey BLAST_LIST = new StorySettingKey("blast_list");
    public static final StorySettingKey RECIPIENT_LIST = new StorySettingKey("recipient_list");

    public final String name;
    public final DirectShareTarget target;

    private StorySettingKey(String name) {
        this(name, null);
    }

    private StorySettingKey(String name, DirectShareTarget target) {
        this.name = name;
        this.target = target;
    }

    public static StorySettingKey forTarget(DirectShareTarget target) {
        return new StorySettingKey("target", target);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StorySettingKey)) {
            return false;
        }
        StorySettingKey key = (StorySettingKey) other;
        return this.name.equals(key.name) && (this.target == null ? key.target == null : this.target.equals(key.target));
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + (this.target == null ? 0 : this.target.hashCode());
    }
}
