/*
 * Its fields are copied into a fresh ImageRequest by build. start also submits the request to the
 * loader and returns it, so the caller can cancel it later.
 */
package app.ui;

// Collects the settings of an image request before it is built or started.
public final class ImageRequestBuilder {
    public String url;
    public String cacheKey;
    public String moduleName;
    public boolean prefetch;
    public ImageLoadListener listener;

    public final ImageRequestBuilder withListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public final ImageRequest build() {
        // The request's id follows the url, and allowDiskCache keeps its default of true, since
        // the builder has no field for it.
        ImageRequest request = new ImageRequest(this.url);
        request.cacheKey = this.cacheKey;
        request.moduleName = this.moduleName;
        request.prefetch = this.prefetch;
        request.listener = this.listener;
        return request;
    }

    public final ImageRequest start() {
        ImageRequest request = build();
        request.submit();
        return request;
    }
}
