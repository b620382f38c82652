package app.ui;

import info.greensoft.igplus.R;

// One feedback balloon of a story item: the image that rises, then the balloon drawable it turns into.
public final class BalloonItem implements ColorSource {
    public final String imageUrl;

    public BalloonItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.story_feedback_balloon;
    }
}
