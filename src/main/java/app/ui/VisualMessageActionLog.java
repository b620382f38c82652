/*
 * Holds one action log entry for a visual message and derives its icon, delivery state and
 * description from the DirectActionType. The time text is formatted once at construction and
 * stored as a string, so it is not recomputed on later reads.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class VisualMessageActionLog {
    private static final String TAG = "com.dalnera.direct.story.ui.DirectVisualMessageActionLogViewModel";
    public final DirectActionType actionType;
    public final String actionText;
    private final boolean isAudienceOnly;
    public final String senderName;
    public final String timeText;

    public VisualMessageActionLog(Context context, String senderName, String actionText, DirectActionType actionType, long timestamp, boolean isAudienceOnly) {
        this.senderName = senderName;
        this.actionText = actionText;
        this.timeText = DirectTimeFormatter.format(context, timestamp);
        this.actionType = actionType;
        this.isAudienceOnly = isAudienceOnly;
    }

    public final Drawable getIcon(Context context) {
        // Icons flagged as SVG go through LayoutDirectionUtils and other icons go through
        // ColorResolver; both use the same icon resource.
        if (this.actionType.isSvgIcon()) {
            return LayoutDirectionUtils.getDrawable(context, this.actionType.getIconRes());
        }
        return ColorResolver.getDrawable(context, this.actionType.getIconRes());
    }

    public final int getDeliveryState() {
        // RAVEN_SENT and RAVEN_DELIVERED return 0 before isAudienceOnly is checked, so the
        // audience flag matters only for other types.
        if (this.actionType == DirectActionType.RAVEN_DELIVERED || this.actionType == DirectActionType.RAVEN_SENT) {
            return 0;
        }
        if (this.isAudienceOnly) {
            return 2;
        }
        return 1;
    }

    public final String getDescription(Context context) {
        switch (this.actionType) {
            case RAVEN_OPENED:
                return context.getString(R.string.direct_visual_media_opened_by_user, this.senderName);
            case RAVEN_REPLAYED:
                return context.getString(R.string.direct_visual_media_replayed_by_user, this.senderName);
            case RAVEN_SCREENSHOT:
                return context.getString(R.string.direct_visual_media_screenshot_by_user, this.senderName);
            // Any other type, RAVEN_SENT included, is logged as unexpected and then falls through
            // to the type's own label string.
            default: {
                Logger.logError(TAG, "Unexpected action log type: " + this.actionType);
                break;
            }
        }
        return context.getString(this.actionType.getLabelRes());
    }
}
