/*
 * Collects a backend request's method, path, parameters, files, answer type and cache settings in
 * mutable fields, then build() copies them into a new ApiRequest. Every setter returns the builder
 * so calls can be chained, and many differently named setters only delegate to path() or
 * responseType(), so they behave the same. Defaults are GET and CachePolicy.Undefined;
 * configurePost() and disableCache() change them. When both path and url are set, build() uses
 * path.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

// Collects the method, path, parameters and answer type of a backend request and builds the ApiRequest.
public final class ApiRequestBuilder {
    public final UserSession session;
    public HttpMethod method = HttpMethod.GET;
    public String path;
    public String url;
    public String cacheKey;
    /**
     * Stays Undefined unless disableCache() switches it to SkipCache; nothing shown here sets any
     * other policy.
     */
    public CachePolicy cachePolicy = CachePolicy.Undefined;
    public RequestCallback callback;
    /**
     * Insertion order is kept, so parameters are handed on in the order they were added; adding a
     * name again replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, java.io.File> files = new LinkedHashMap<>();
    private Class<?> responseClass;

    public ApiRequestBuilder(UserSession session) {
        this.session = session;
    }

    public ApiRequestBuilder addParam(String name, String value) {
        this.params.put(name, value);
        return this;
    }

    // A file sent with the parameters (the request then goes as a multipart form).
    public ApiRequestBuilder addFile(String name, java.io.File file) {
        this.files.put(name, file);
        return this;
    }

    public ApiRequestBuilder param(String name, String value) {
        return addParam(name, value);
    }

    /**
     * Formatting with Locale.US keeps digits ASCII whatever the device language: with
     * path("live/%d/", 1234) a device set to Arabic or Persian would otherwise get non-Latin
     * digits in the path. Each call replaces the previous path.
     */
    public ApiRequestBuilder path(String format, Object... args) {
        this.path = String.format(Locale.US, format, args);
        return this;
    }

    public ApiRequestBuilder setPath(String format, Object... args) {
        return path(format, args);
    }

    public ApiRequestBuilder setPathFormat(String format, Object... args) {
        return path(format, args);
    }

    public ApiRequestBuilder withPath(String format, Object... args) {
        return path(format, args);
    }

    public ApiRequestBuilder formatPath(String format, Object... args) {
        return path(format, args);
    }

    /**
     * Despite its name, this sets path, not the url field; url is only filled by assigning the
     * field directly.
     */
    public ApiRequestBuilder url(String format, Object... args) {
        return path(format, args);
    }

    /**
     * The last call wins; the class is handed to ApiRequest unchanged in build().
     */
    public ApiRequestBuilder responseType(Class<?> type) {
        this.responseClass = type;
        return this;
    }

    public ApiRequestBuilder setResponseType(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder withResponseType(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder responseClass(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder setResponseClass(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder setResponseParser(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder parseWith(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder parser(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder parse(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder withResponse(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder withParser(Class<?> type) {
        return responseType(type);
    }

    public ApiRequestBuilder signBody() {
        return this;
    }

    public ApiRequestBuilder signed() {
        return this;
    }

    public ApiRequestBuilder sign() {
        return this;
    }

    public ApiRequestBuilder setSigned() {
        return this;
    }

    public ApiRequestBuilder requireLogin() {
        return this;
    }

    public ApiRequestBuilder prepare() {
        return this;
    }

    public ApiRequestBuilder applyRequestOption() {
        return this;
    }

    public ApiRequestBuilder configurePost() {
        // There is no setter back to GET; only assigning the method field undoes this.
        this.method = HttpMethod.POST;
        return this;
    }

    public ApiRequestBuilder disableCache() {
        this.cachePolicy = CachePolicy.SkipCache;
        return this;
    }

    public ApiRequest build() {
        // The url field is a fallback used only when no path was set.
        String requestPath = this.path != null ? this.path : this.url;
        ApiRequest request = new ApiRequest(this.method, requestPath, this.params, this.responseClass, this.cachePolicy,
                this.cacheKey);
        request.callback = this.callback;
        // Files are copied entry by entry into the request's own map.
        request.files.putAll(this.files);
        return request;
    }
}
