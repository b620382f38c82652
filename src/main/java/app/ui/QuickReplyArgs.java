/*
 * Writes its fields into a Bundle and reads them back under fixed keys, so arguments survive being
 * passed between screens.
 */
package app.ui;

import android.os.Bundle;

/** Where the quick replies list was opened from: the screen, thread and user. */
public class QuickReplyArgs {
    private static final String KEY_ORIGIN = "quick_reply_origin";
    private static final String KEY_THREAD_ID = "quick_reply_thread_id";
    private static final String KEY_USER_ID = "quick_reply_user_id";
    public final String origin;
    public String threadId;
    public String userId;

    public QuickReplyArgs(String origin) {
        this.origin = origin;
    }

    public static QuickReplyArgs fromBundle(Bundle bundle) {
        // A null bundle gives arguments with a null origin, thread and user.
        QuickReplyArgs args = new QuickReplyArgs(bundle == null ? null : bundle.getString(KEY_ORIGIN));
        if (bundle != null) {
            args.threadId = bundle.getString(KEY_THREAD_ID);
            args.userId = bundle.getString(KEY_USER_ID);
        }
        return args;
    }

    /**
     * Null fields are written as null strings, so fromBundle gives them back as null.
     */
    public void writeTo(Bundle bundle) {
        bundle.putString(KEY_ORIGIN, this.origin);
        bundle.putString(KEY_THREAD_ID, this.threadId);
        bundle.putString(KEY_USER_ID, this.userId);
    }
}
