/*
 * Collects what opens a profile (the session, a user id or a username, the source module and
 * display flags) and flattens it into a Bundle with build() or toBundle(). The static factories
 * differ only in which identity they fill. The id-based ones leave the username null,
 * createForUserSource leaves the id null, and createForSelf takes the id from the session. Strings
 * added with appendQueryParameter travel as a nested bundle.
 */
package app.ui;

import android.os.Bundle;

/** Builds the arguments that open a user's profile: whose, from which screen, and how. */
public class ProfileLinkBuilder {
    public static final String EXTRA_USER_ID = "UserDetailFragment.EXTRA_USER_ID";
    public static final String EXTRA_USERNAME = "UserDetailFragment.EXTRA_USER_NAME";
    public final UserSession session;
    public final String userId;
    public final String username;
    public String moduleName;
    /**
     * Profiles open modally unless a caller clears this before build().
     */
    public boolean isModal = true;
    public boolean openPhotoEditor;
    public Object sourceModelInfo;
    private final Bundle query = new Bundle();

    private ProfileLinkBuilder(UserSession session, String userId, String username, String moduleName) {
        this.session = session;
        this.userId = userId;
        this.username = username;
        this.moduleName = moduleName;
    }

    public static ProfileLinkBuilder create(UserSession session, String userId, String moduleName) {
        return new ProfileLinkBuilder(session, userId, null, moduleName);
    }

    public static ProfileLinkBuilder build(UserSession session, String userId, String moduleName) {
        return create(session, userId, moduleName);
    }

    public static ProfileLinkBuilder createForUserId(UserSession session, String userId, String moduleName) {
        return create(session, userId, moduleName);
    }

    /**
     * Username-only link: build() then puts a null user id next to the name.
     */
    public static ProfileLinkBuilder createForUserSource(UserSession session, String username, String moduleName) {
        return new ProfileLinkBuilder(session, null, username, moduleName);
    }

    public static ProfileLinkBuilder createForSelf(UserSession session, String moduleName) {
        return create(session, session.userId, moduleName);
    }

    public ProfileLinkBuilder appendQueryParameter(String key, String value) {
        this.query.putString(key, value);
        return this;
    }

    public Bundle toBundle() {
        return build();
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        // The session's user id is added only when a session was given; every other extra is put
        // each time, nulls included.
        if (this.session != null) {
            bundle.putString(SessionFactory.USER_ID_KEY, this.session.userId);
        }
        bundle.putString(EXTRA_USER_ID, this.userId);
        bundle.putString(EXTRA_USERNAME, this.username);
        bundle.putString("module_name", this.moduleName);
        bundle.putBoolean("is_modal", this.isModal);
        bundle.putBoolean("open_photo_editor", this.openPhotoEditor);
        // Appended query strings land under "query" as one nested bundle, which is empty if none
        // were added.
        bundle.putBundle("query", this.query);
        return bundle;
    }
}
