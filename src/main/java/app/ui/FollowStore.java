package app.ui;

import android.app.Activity;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

// The hashtag page's first-use tooltips: the views they point at and each one's settings. A tooltip shows once the
// page has posts, the first time the account sees what it points at, and once per page.
public final class FollowStore {
    public final Activity activity;
    public final UserSession userSession;
    public final Map<TooltipAnchor, View> anchors = new EnumMap<>(TooltipAnchor.class);
    public final Map<TooltipAnchor, TooltipConfig> configs;
    public final Set<TooltipAnchor> shown = EnumSet.noneOf(TooltipAnchor.class);

    public FollowStore(Activity activity, UserSession userSession, Map<TooltipAnchor, TooltipConfig> configs) {
        this.activity = activity;
        this.userSession = userSession;
        this.configs = configs;
    }

    public void register(FeedDataSource dataSource, TooltipAnchor anchor, final View view) {
        this.anchors.put(anchor, view);
        TooltipConfig config = this.configs.get(anchor);
        if (config == null || this.shown.contains(anchor) || dataSource.items.isEmpty() || HashtagFollowNux.getCount(this.activity, this.userSession) > 1) {
            return;
        }
        this.shown.add(anchor);
        final TooltipBuilder builder = new TooltipBuilder(this.activity, new TooltipText(this.activity.getString(R.string.hashtag_follow_button_tooltip)));
        builder.anchorTo(config.getHorizontalOffset(this.activity, this.userSession), config.getVerticalOffset(this.activity), true, view);
        builder.position = config.getPosition() == TooltipDirection.UP ? TooltipPosition.ABOVE_ANCHOR : TooltipPosition.BELOW_ANCHOR;
        builder.duration = (int) config.getDisplayDuration();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bar may have been bound again since: only the view still registered gets the tooltip.
                if (anchors.containsValue(view)) {
                    builder.build().show();
                }
            }
        }, config.getDelay());
    }
}
