package app.ui;

import android.widget.TextView;

// The recipient picker's story audiences as its linked-network story row sees them.
public abstract class StoryConfigHolder {
    public final ShareSheetSession session;

    protected StoryConfigHolder(ShareSheetSession session) {
        this.session = session;
    }

    public abstract void setAudience(MediaAudience audience);

    public abstract void removeAudience(MediaAudience audience);

    public abstract int measureLabelWidth(TextView label);
}
