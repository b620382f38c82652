package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.List;

/** The recipients of a direct send: one a target, each with its conversation. */
public final class ShareRecipientsBuilder {
    private ShareRecipientsBuilder() {
    }

    // Fills recipients with the targets; returns the first one's conversation id as a number, or null when it has
    // none yet.
    public static Long build(ShareContext shareContext, List<DirectShareTarget> targets, List recipients) {
        recipients.addAll(targets);
        String threadId = targets.isEmpty() ? null : targets.get(0).getThreadId();
        return threadId != null && threadId.matches("\\d+") ? Long.valueOf(threadId) : null;
    }
}
