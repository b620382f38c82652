/*
 * Handles a page-fetch response and chains a second request from it. On success it records the
 * opt-in status, the collected media ids and the next-page cursor in the shared PageLoadHolder. It
 * then asks the holder's feed loader for media info on those ids, handing the result to
 * PageLoadCallback along with the page and the fetchRanked flag. On failure it marks the holder
 * for retry and passes a message to the holder's fragment.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class RankedMediaCallback extends RequestCallback {
    public final PageLoadHolder state;
    public final boolean fetchRanked;

    public RankedMediaCallback(PageLoadHolder state, boolean fetchRanked) {
        this.state = state;
        this.fetchRanked = fetchRanked;
    }

    public final void handleResponse(PageFetchResponse pageFetchResponse) {
        int traceCookie = PerfTracer.start(this, -1578049598);
        // The holder is marked LOADED before any checks, so an empty or incomplete response still
        // ends its loading state, just without a follow-up request.
        this.state.state = LoadState.LOADED;
        if (pageFetchResponse == null || pageFetchResponse.getData() == null) {
            PerfTracer.end(this, 4263279, traceCookie);
            return;
        }
        PageMediaInfo info = pageFetchResponse.getData().getMediaInfo();
        if (info == null || info.body == null || info.body.page == null) {
            PerfTracer.end(this, 1279058436, traceCookie);
            return;
        }
        // An absent opt-in value is recorded as OPT_IN_REQUIRED.
        if (info.body.optIn != null) {
            this.state.optInStatus = info.body.optIn.toString();
        } else {
            this.state.optInStatus = "OPT_IN_REQUIRED";
        }

        boolean fetchRanked = this.fetchRanked;

        // mediaIds must be stored before the join below, which reads the ids back from the holder.
        this.state.mediaIds = PageLoadHolder.collectMediaIds(this.state, pageFetchResponse.getData().getMediaInfo());
        this.state.nextPage = info.body.page.nextId;

        PageLoadHolder holder = this.state;
        PageResponse page1 = info.body.page;
        boolean fetchRanked1 = fetchRanked;

        DataLoader dataLoader = holder.feedLoader;
        // All ids go into one comma-separated parameter; for example, ids 11 and 22 become
        // "11,22".
        String join = TextJoiner.on(',').join(holder.mediaIds);
        ApiRequestBuilder builder = new ApiRequestBuilder(holder.session);
        builder.method = HttpMethod.GET;
        builder.path = "media/infos/";
        // The follow-up is a GET to media/infos/ with ranked_content and include_inactive_reel
        // both true, parsed by ProductFeedParser. fetchRanked does not alter this request; it is
        // only forwarded to PageLoadCallback.
        builder.param("media_ids", join).param("ranked_content", "true").param("include_inactive_reel", "true").parser(ProductFeedParser.class);
        dataLoader.load(builder.build(), new PageLoadCallback(holder, page1, fetchRanked1));
        PerfTracer.end(this, 4263279, traceCookie);
    }

    @Override
    public final void onFail(ApiError error) {
        int traceCookie = PerfTracer.start(this, -685951270);
        super.onFail(error);
        this.state.state = LoadState.NEEDS_RETRY;
        String errMsg = this.state.context.getString(R.string.request_error);
        // The server's own error message is used only when the failure wraps an ApiException;
        // otherwise the generic request_error string goes to the fragment.
        if (error != null && error.cause != null && (error.cause instanceof ApiException)) {
            errMsg = ((ApiException) error.cause).error.message;
        }
        this.state.fragment.onLoadError(errMsg);
        PerfTracer.end(this, 609805658, traceCookie);
    }

    @Override
    public final void onSuccess(Object response) {
        int traceCookie = PerfTracer.start(this, -1851915517);
        handleResponse((PageFetchResponse) response);
        PerfTracer.end(this, -964378587, traceCookie);
    }
}
