/*
 * Holds the display data for one recipient row and is built only through two factories.
 * forYourStory makes a kind-1 row for the given user with a fixed label and no target, subtitle or
 * badge count. forTarget derives the title and subtitle from how many recipients the share target
 * has. Every model has at least one recipient, which getFirstRecipient relies on.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecipientRowModel {
    /**
     * Set to -1 when no count is given, as in forYourStory.
     */
    public final int badgeCount;
    public Drawable drawable;
    public final int kind;
    public final List<PendingRecipient> recipients;
    public boolean selected;
    public final DirectShareTarget shareTarget;
    public final boolean showBadge;
    public final String subtitle;
    public final String title;

    public static RecipientRowModel forYourStory(Context context, User user, boolean selected) {
        // The null badgeCount argument makes the constructor store -1.
        return new RecipientRowModel(Collections.singletonList(new PendingRecipient(user)),
                context.getResources().getString(R.string.direct_recipient_your_story), 1, selected, null, null, null,
                false, null);
    }

    public static RecipientRowModel forTarget(Context context, DirectShareTarget shareTarget, User currentUser,
            int rowType, boolean selected, int badgeCount, String statusText, boolean showBadge) {
        String subtitle;
        List<PendingRecipient> recipients = shareTarget.getRecipients();
        int size = recipients.size();
        String effectiveTitle;
        if (size > 1) {
            // Copying into a new ArrayList keeps later changes to the target's list out of this
            // model.
            recipients = new ArrayList(recipients);
            effectiveTitle = shareTarget.displayName;
            // The caller's statusText takes priority; without it, a thread label is built from the
            // recipients and the current user.
            subtitle = statusText;
            if (subtitle == null) {
                subtitle = ShareTargetUtils.getThreadLabel(context, recipients, currentUser);
            }
        } else if (size == 1) {
            recipients = new ArrayList(recipients);
            // A lone recipient's display name becomes the title; without statusText, their full
            // name becomes the subtitle.
            effectiveTitle = recipients.get(0).getDisplayName();
            subtitle = statusText;
            if (subtitle == null) {
                subtitle = recipients.get(0).fullName;
            }
        } else {
            // No recipients: the row stands for the current user
            recipients = Collections.singletonList(new PendingRecipient(currentUser));
            // statusText is ignored in this branch, and the subtitle is the current user's full
            // name.
            effectiveTitle = currentUser.getUsername();
            subtitle = currentUser.fullName;
        }
        // The constructor drops the thread id passed here. badgeCount is boxed, so forTarget rows
        // keep the count they are given.
        return new RecipientRowModel(recipients, effectiveTitle, rowType, selected,
                shareTarget.threadKey != null ? shareTarget.threadKey.threadId : null, subtitle, shareTarget, showBadge, Integer.valueOf(badgeCount));
    }

    public final PendingRecipient getFirstRecipient() {
        return this.recipients.get(0);
    }

    // targetLabel is accepted but not stored
    private RecipientRowModel(List<PendingRecipient> recipients, String title, int kind, boolean selected, String targetLabel,
            String subtitle, DirectShareTarget shareTarget, boolean showBadge, Integer badgeCount) {
        this.recipients = recipients;
        this.subtitle = subtitle;
        this.title = title;
        this.kind = kind;
        this.selected = selected;
        this.shareTarget = shareTarget;
        this.showBadge = showBadge;
        // Example: forYourStory passes null, giving -1; forTarget passing 3 stores 3.
        this.badgeCount = badgeCount != null ? badgeCount.intValue() : -1;
    }
}
