package app.ui;

import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// An activity feed story: who did what, the media or hashtag it is about, its link parameters and whether it was seen.
public class HideableItem {
    public String storyId;
    public StoryType type;
    public int storyType;
    public String storyTypeName;
    public String section;
    public String tuuid;
    public String url;
    public String source;
    public String mediaId;
    public String userId;
    public String campaignId;
    public int count;
    public User user;
    public Hashtag hashtag;
    public StoryData storyData;
    public AvatarInfo avatarInfo;
    public boolean seen;
    public boolean replay;
    public final Map<String, String> params = new HashMap<>();
    public final List mediaEntries = new ArrayList();
    public final List visibilityStates = new ArrayList();
    public final List results = new ArrayList();

    public final User getUser() {
        return this.user;
    }

    public final String getAvatarUrl() {
        if (this.avatarInfo != null && this.avatarInfo.profilePicUrl != null) {
            return this.avatarInfo.profilePicUrl;
        }
        return this.user == null ? null : this.user.profilePicUrl;
    }

    public final boolean isSeen() {
        return this.seen;
    }

    public final boolean isUnseen() {
        return !this.seen;
    }

    public final void markAsSeen() {
        this.seen = true;
    }

    public final boolean isReplay() {
        return this.replay;
    }

    public final List getMediaEntries() {
        return this.mediaEntries;
    }

    public final String getParam(String name) {
        return this.params.get(name);
    }

    public final String getRequiredExtra(String name) {
        return this.params.get(name);
    }

    public final String getTuuid() {
        return this.tuuid;
    }

    public final String getStoryType() {
        return this.storyTypeName;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    public final Hashtag getHashtag() {
        return this.hashtag;
    }

    public final String getUserId() {
        return this.userId != null ? this.userId : this.user == null ? null : this.user.getId();
    }

    public final boolean hasState(Object state) {
        return this.visibilityStates.contains(state);
    }

    public final List getVisibilityStates() {
        return this.visibilityStates;
    }

    public final String getSource() {
        return this.source;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getCampaignId() {
        return this.campaignId;
    }

    public final List getResults() {
        return this.results;
    }
}
