/*
 * Builds the highlights-tray request for one user, with the user's id in the path and the calling
 * screen's module name as a parameter.
 */
package app.ui;

// The backend requests of a profile's highlights.
public final class ProfileHighlightsRequests {
    private ProfileHighlightsRequests() {
    }

    public static ApiRequest createTrayRequest(UserSession userSession, User user, String moduleName) {
        return new ApiRequestBuilder(userSession).path("highlights/%s/highlights_tray/", user.getId())
            .addParam("module", moduleName).responseType(ReelTrayResponse.class).build();
    }
}
