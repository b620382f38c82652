package app.ui;

// The headers a story request carries for its session: the backend's requests (ApiRequest) send none but their content type, so none is added.
public final class RequestHeaderHelper {
    private RequestHeaderHelper() {
    }

    public static void addHeaders(ApiRequestBuilder builder, UserSession userSession) {
    }
}
