/*
 * Shows a countdown beside a received visual message. When either expiration flag is on and the
 * message is a visual message from another user that is not deleted, not pending and uploaded, it
 * sets the angles of a pie-style timer drawable and writes an hours-or-minutes label into a lazily
 * inflated text view. In every other case that view is hidden. The drawable is created on first
 * use and then reused by later calls, which only change its angles.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ExpirationTimerController {
    private final UserSession threadContext;
    public final Context context;
    public final int drawableRadius;
    public final LazyViewStub timerHolder;
    public ExpirationTimerDrawable timerDrawable;

    public ExpirationTimerController(final Context context, final UserSession threadContext, final LazyViewStub timerHolder) {
        this.context = context;
        this.threadContext = threadContext;
        this.timerHolder = timerHolder;
        // The radius is read once, in pixels, and passed to the timer drawable when it is created.
        drawableRadius = context.getResources().getDimensionPixelOffset(R.dimen.direct_expiration_timer_drawable_radius);
    }

    public final void updateTimer(DirectMessage message, final boolean isOutgoingMessage) {
        Resources resources;
        int stringRes;
        Integer formatArg;
        // Either flag is enough to enable the timer, and both are looked up for the session held
        // in threadContext.
        boolean timerEnabled = ((Boolean) ConfigHelper.get(ExperimentFlags.expirationTimerPrimaryFlag, this.threadContext)).booleanValue()
                || ((Boolean) ConfigHelper.get(ExperimentFlags.expirationTimerSecondaryFlag, this.threadContext)).booleanValue();

        if(timerEnabled && !message.isDeleted() && !message.isPending() && !message.isFromUser(this.threadContext.getUserId()) && message.uploadStatus == MediaUploadStatus.UPLOADED &&
                message.isVisualMedia()) {
            // The expiry is kept in microseconds, so it is divided by 1000 to compare with
            // wall-clock milliseconds. The result goes negative once the message has expired.
            long millisLeft = message.getExpiresAtMicros() / 1000 - System.currentTimeMillis();
            double hoursLeft = millisLeft / 3600000f;
            // The hours are floored and then clamped to 0..23. For example, 5.7 hours gives 5, 30
            // hours gives 23 and a negative value gives 0.
            int hours = ((int)MathUtils.clamp((float) Math.floor(hoursLeft), 0.0f, 23.0f));
            if(this.timerDrawable == null) {
                this.timerDrawable = new ExpirationTimerDrawable(this.context, this.drawableRadius);
            }

            // Each hour is worth 15 degrees, with at least one hour's worth so the arc is never
            // empty. For example, hours=5 gives arcStart 285, a start angle of 195 and a sweep of
            // 75, so the arc always ends at 270.
            int arcStart = 360 - Math.max(hours, 1) * 15;
            this.timerDrawable.startAngle = arcStart - 90;
            this.timerDrawable.sweepAngle = 360 - arcStart;
            // The drawable is invalidated so the new angles get redrawn. It is then placed at the
            // end side for outgoing messages and at the start side for incoming ones.
            this.timerDrawable.invalidateSelf();
            ((TextView) this.timerHolder.getView()).setCompoundDrawablesRelative((isOutgoingMessage ? null : this.timerDrawable), null, (isOutgoingMessage ?
                    this.timerDrawable : null), null);
            // With at least one hour left, the label shows rounded hours capped at 24, so 1.6
            // hours shows 2. Otherwise it shows whole minutes with a floor of 1, so 20 seconds
            // left, or an expired message, shows 1.
            if(hoursLeft >= 1) {
                resources = this.context.getResources();
                formatArg = Integer.valueOf(((int)Math.min(Math.round(hoursLeft), 24)));
                stringRes = R.string.hours_abbreviation_with_placeholder;
            }
            else {
                resources = this.context.getResources();
                formatArg = Integer.valueOf(Math.max(((int)(millisLeft / 60000)), 1));
                stringRes = R.string.minutes_abbreviation_with_placeholder;
            }

            ((TextView) this.timerHolder.getView()).setText(resources.getString(stringRes, formatArg));
            this.timerHolder.setVisibility(View.VISIBLE);
        }
        else {
            this.timerHolder.setVisibility(View.GONE);
        }
    }
}
