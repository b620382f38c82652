/*
 * Sends a GET for the session user's info. On success it overwrites seven profile fields of the
 * session's user object in place with the fetched values. A response with no user changes nothing.
 */
package app.ui;

// Fetches the signed-in user's profile again and copies what changed into the session's user.
public final class UserInfoSync {
    public static final UserInfoSync INSTANCE = new UserInfoSync();

    public void sync(final UserSession session) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.GET;
        builder.setResponseClass(UserInfoRequest.class);
        // The {user_id} placeholder is filled from the user_id param added below.
        builder.path = "users/{user_id}/info/";
        ApiRequest request = builder.addParam("user_id", session.userId).build();
        request.callback = new RequestCallback<UserInfoRequest>() {
            @Override
            public void onSuccess(UserInfoRequest result) {
                if (result.user != null) {
                    copy(result.user, session.getUser());
                }
            }
        };
        TaskScheduler.schedule(request);
    }

    /**
     * Fields not listed here keep their old values on the session user.
     */
    static void copy(User from, User to) {
        to.username = from.username;
        to.fullName = from.fullName;
        to.profilePicUrl = from.profilePicUrl;
        to.biography = from.biography;
        to.followerCount = from.followerCount;
        to.followingCount = from.followingCount;
        to.mediaCount = from.mediaCount;
    }
}
