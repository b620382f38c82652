/*
 * Collects a user id through setters that return this for chaining, and show() sends to a
 * one-recipient thread with that user through a DirectThreadOpener made at construction.
 */
package app.ui;

import android.app.Activity;

import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.Collections;

// An activity feed story's direct share button: the conversation with the story's user opens.
public final class FacepileBuilder {
    private final DirectThreadOpener opener;
    private String userId;
    private boolean directShare;

    public FacepileBuilder(Activity activity, UserSession session, String entryPoint, AnalyticsModule module) {
        this.opener = new DirectThreadOpener(activity, session, entryPoint, module);
    }

    public FacepileBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FacepileBuilder setDirectShare(boolean directShare) {
        this.directShare = directShare;
        return this;
    }

    public void show() {
        // With no user id set there is no recipient, so show() returns.
        if (this.userId == null) {
            return;
        }
        this.opener.setRecipients(Collections.singletonList(new PendingRecipient(new User(this.userId, null))));
        this.opener.send();
    }
}
