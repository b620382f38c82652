/*
 * Runs a searchable GIF drawer. Typed text is trimmed and goes to searchState, a handler-based
 * state on the main looper. search sends a trending or search request once per distinct query and
 * registers this object as the request's callback. onStart shows the spinner, onSuccess filters
 * the results by size limits read from experiments and fills the adapter, and onFail shows the
 * empty view with a toast. Responses are dropped unless they match the current query while the
 * drawer is open. The view fields are assigned only by GifsDrawerViewBinder when the drawer layout
 * inflates.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GifsDrawer extends RequestCallback implements View.OnFocusChangeListener, ClickListener, SearchTextListener {
    /**
     * Holds a translation requested before inflation; GifsDrawerViewBinder applies it to the view
     * when the layout inflates.
     */
    public float pendingTranslationY;
    public View emptyView;
    public View loadingSpinner;
    public RecyclerView recyclerView;
    public SearchEditText searchEditText;
    /**
     * Last query sent by search; handleResponse drops any response whose query differs, and
     * setOpen(false) resets it to null.
     */
    private String query;
    public View clearButton;
    private final ViewInflaterHolder inflaterHolder;
    public final BaseFragment fragment;
    public final AnalyticsModule moduleProvider;
    /**
     * Receives each trimmed text change from onTextChanged; its handler runs on the main looper,
     * and onItemClick cancels its pending runnable when the clear button closes the drawer.
     */
    public final GifsDrawerState searchState = new GifsDrawerState(new Handler(Looper.getMainLooper()), new GifsDrawerStateListener(this));
    public final UserSession userSession;
    public final GifsDrawerAdapter adapter;
    public final GifsHandler gifsHandler;
    /**
     * Changed only through setOpen; while it is false, handleResponse and onFail ignore results.
     */
    public boolean open;

    public GifsDrawer(UserSession userSession, ViewInflaterHolder viewInflaterHolder, BaseFragment baseFragment2, AnalyticsModule moduleProvider, GifsHandler gifsHandler) {
        this.userSession = userSession;
        this.inflaterHolder = viewInflaterHolder;
        this.fragment = baseFragment2;
        this.moduleProvider = moduleProvider;
        this.gifsHandler = gifsHandler;
        // The binder is registered before any inflation so the drawer's view fields get wired when
        // the layout appears.
        this.inflaterHolder.inflateListener = new GifsDrawerViewBinder(this);
        this.adapter = new GifsDrawerAdapter(this.fragment.getContext(), userSession, new GifsDrawerHost(this));
    }

    /**
     * A full image needs both a URL and an MP4 URL, while the preview check below needs only a
     * URL; both also apply the size limits.
     */
    private static boolean isValidImage(GifsDrawer gifsDrawer, GiphyImageVariant giphyImageVariant) {
        return giphyImageVariant != null && !TextUtils.isEmpty(giphyImageVariant.url) && !TextUtils.isEmpty(giphyImageVariant.mp4Url) && isWithinSizeLimits(gifsDrawer, giphyImageVariant);
    }

    private static boolean isValidPreviewImage(GifsDrawer gifsDrawer, GiphyImageVariant giphyImageVariant) {
        return giphyImageVariant != null && !TextUtils.isEmpty(giphyImageVariant.url) && isWithinSizeLimits(gifsDrawer, giphyImageVariant);
    }

    // Sizes of 0 for the optional formats mean they are absent
    private static boolean isWithinSizeLimits(GifsDrawer gifsDrawer, GiphyImageVariant giphyImageVariant) {
        // Each limit is read from an experiment on every call. With a limit of "3000000", size
        // 2500000 with mp4Size 0 and webpSize 0 passes, while size 0 always fails; a non-numeric
        // limit falls back to 16000000 through parseLimit.
        return giphyImageVariant.size > 0 && giphyImageVariant.size <= parseLimit(ComposerExperiments.maxGifSize.get(gifsDrawer.userSession)) && (giphyImageVariant.mp4Size == 0 || giphyImageVariant.mp4Size <= parseLimit(ComposerExperiments.maxGifMp4Size.get(gifsDrawer.userSession))) && (giphyImageVariant.webpSize == 0 || giphyImageVariant.webpSize <= parseLimit(ComposerExperiments.maxGifWebpSize.get(gifsDrawer.userSession)));
    }

    public final void handleResponse(GiphyResponse giphyResponse) {
        int traceId = PerfTracer.begin(this, 531468325);
        // Ignore responses for stale queries or a closed drawer
        if (!TextUtils.equals(giphyResponse.query, this.query) || !this.open) {
            PerfTracer.end(this, 744957306, traceId);
            return;
        }
        // Only results whose full image and preview both pass the checks are kept; the others are
        // skipped without any report.
        List<GifItem> arrayList = new ArrayList<>();
        for (GiphyResult giphyResult : (List<GiphyResult>) giphyResponse.results) {
            GiphyImageSet giphyImageSet = giphyResult.images;
            if (giphyImageSet != null && isValidImage(this, giphyImageSet.image) && isValidPreviewImage(this, giphyImageSet.previewImage)) {
                try {
                    GiphyImageVariant giphyImageVariant = giphyImageSet.image;
                    // The experiment decides whether thumbnails load the preview variant; the
                    // media passed on as the item's main media always uses the full image.
                    if (ComposerExperiments.useGifPreviewImage.get(this.userSession).booleanValue()) {
                        giphyImageVariant = giphyImageSet.previewImage;
                    }
                    GifMedia previewMedia = GifMedia.create(giphyResult.id, giphyImageVariant.url, giphyImageVariant.getWidth(), giphyImageVariant.getHeight(), false);
                    GifMedia media = GifMedia.create(giphyResult.id, giphyImageSet.image.url, giphyImageSet.image.getWidth(), giphyImageSet.image.getHeight(), false);
                    GifItem gifItem = new GifItem(previewMedia, media);
                    arrayList.add(gifItem);
                } catch (URISyntaxException e) {
                    ErrorLogger.report("direct_animated_media", "Error parsing gif api response");
                }
            }
        }
        GifsDrawerAdapter gifsDrawerAdapter = this.adapter;
        // The random cell appears only for a non-empty search string with at least two results
        // while the experiment is on.
        gifsDrawerAdapter.showRandomItem = !TextUtils.isEmpty(this.searchEditText.getSearchString()) && arrayList.size() > 1 && ComposerExperiments.randomGifEnabled.get(gifsDrawerAdapter.userSession).booleanValue();
        // The flag is set before notifyDataSetChanged, so the adapter's item count and view types
        // reflect it on the refresh.
        gifsDrawerAdapter.gifItems.clear();
        gifsDrawerAdapter.gifItems.addAll(arrayList);
        gifsDrawerAdapter.notifyDataSetChanged();
        // The spinner is hidden first; then either the empty view replaces the list or the list is
        // shown.
        showLoading(this, false);
        if (arrayList.isEmpty()) {
            showEmptyView(this, true);
        } else {
            showEmptyView(this, false);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        PerfTracer.end(this, -427498568, traceId);
    }

    /**
     * Parses an experiment value as a long; on a malformed value it reports the value and returns
     * 16000000, which is then used as the limit.
     */
    private static long parseLimit(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            ErrorLogger.report("DirectThreadGifsDrawerController", "unable to read qe value: " + value);
            return 16000000;
        }
    }

    /**
     * Showing the empty view also hides the list and spinner; hiding it touches nothing else, so
     * callers set the list's visibility themselves.
     */
    private static void showEmptyView(GifsDrawer gifsDrawer, boolean show) {
        if (show) {
            gifsDrawer.recyclerView.setVisibility(View.GONE);
            gifsDrawer.loadingSpinner.setVisibility(View.GONE);
            gifsDrawer.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        gifsDrawer.emptyView.setVisibility(View.GONE);
    }

    /**
     * Showing the spinner hides the list and the empty view and scrolls back to the first item, so
     * new results start at the beginning; hiding it only hides the spinner.
     */
    private static void showLoading(GifsDrawer gifsDrawer, boolean show) {
        if (show) {
            gifsDrawer.recyclerView.setVisibility(View.GONE);
            gifsDrawer.recyclerView.scrollToPosition(0);
            gifsDrawer.emptyView.setVisibility(View.GONE);
            gifsDrawer.loadingSpinner.setVisibility(View.VISIBLE);
            return;
        }
        gifsDrawer.loadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Before inflation the value is only stored; after inflation it is animated or set directly on
     * the drawer view.
     */
    public final void setTranslationY(float translationY, boolean animate) {
        if (!this.inflaterHolder.isInflated()) {
            this.pendingTranslationY = translationY;
        } else if (animate) {
            ViewAnimator.of(this.inflaterHolder.getView()).reset().setAutoReverse(true).translationYTo(translationY).start();
        } else {
            this.inflaterHolder.getView().setTranslationY(translationY);
        }
    }

    public static void setOpen(GifsDrawer gifsDrawer, boolean open) {
        // A call with the current state does nothing, so the composer is notified only on real
        // changes.
        if (gifsDrawer.open != open) {
            gifsDrawer.open = open;
            if (open) {
                gifsDrawer.inflaterHolder.setVisibility(View.VISIBLE);
                gifsDrawer.searchEditText.requestFocusWithKeyboard();
                // The listeners are attached only while the drawer is open; on close they are
                // detached before the text is cleared.
                gifsDrawer.searchEditText.listener = gifsDrawer;
                gifsDrawer.searchEditText.setOnFocusChangeListener(gifsDrawer);
            } else {
                gifsDrawer.inflaterHolder.setVisibility(View.GONE);
                gifsDrawer.searchEditText.listener = null;
                gifsDrawer.searchEditText.setText("");
                // Resetting to null lets the next search, even for an empty query, pass search's
                // equality check, and makes late responses fail the query match in handleResponse.
                gifsDrawer.query = null;
                gifsDrawer.searchEditText.setOnFocusChangeListener(null);
                gifsDrawer.emptyView.setVisibility(View.GONE);
            }
            // The composer is told only after the drawer's state and views have changed.
            GifsHandler gifsHandler = gifsDrawer.gifsHandler;
            if (!gifsDrawer.open) {
                gifsHandler.composer.onDrawerClosed();
            } else {
                gifsHandler.composer.onDrawerOpened();
            }
        }
    }

    public static void search(GifsDrawer gifsDrawer, String searchQuery) {
        // A query equal to the last one sent is skipped, so repeated changes that trim to the same
        // text send no new request.
        if (!searchQuery.equals(gifsDrawer.query)) {
            boolean trending;
            List params;
            String requestQuery;
            // The query is recorded before scheduling so that handleResponse can match the
            // response against it.
            gifsDrawer.query = searchQuery;
            ApiRequest create;
            // An empty query shows trending GIFs
            if (TextUtils.isEmpty(searchQuery)) {
                trending = true;
                params = Collections.emptyList();
                requestQuery = "";
                create = GiphyRequestFactory.create("YOUR_GIPHY_API_KEY", "/v1/gifs/trending", 99, params, requestQuery, trending);
            } else {
                requestQuery = gifsDrawer.query;
                trending = false;
                params = Collections.singletonList(new Pair<>("q", requestQuery));
                create = GiphyRequestFactory.create("YOUR_GIPHY_API_KEY", "/v1/gifs/search", 99, params, requestQuery, trending);
            }
            // This drawer receives onStart, onSuccess and onFail for the request, which runs
            // through the fragment's scheduler.
            create.callback = gifsDrawer;
            gifsDrawer.fragment.schedule(create);
        }
    }

    @Override
    public final void afterTextChanged(SearchEditText searchEditText, String text) {
    }

    @Override
    public final void onTextChanged(SearchEditText searchEditText, CharSequence charSequence, int start, int before, int count) {
        // Trimming makes "cats " and "cats" the same query, so trailing spaces do not start a new
        // search.
        this.searchState.setQuery(charSequence.toString().trim());
    }

    @Override
    public final boolean onItemClick(View view) {
        if (this.clearButton != view) {
            return false;
        }
        // Clear the text first; close the drawer when already empty
        if (TextUtils.isEmpty(this.searchEditText.getText())) {
            setOpen(this, false);
            GifsDrawerState gifsDrawerState = this.searchState;
            // Cancels the runnable pending on searchState's handler, so it does not run after the
            // drawer has closed.
            HandlerUtil.removeCallbacks(gifsDrawerState.handler, gifsDrawerState.runnable, 1421184451);
        } else {
            // With text present the first tap only clears it; a second tap, now on empty text,
            // closes the drawer.
            this.searchEditText.setText("");
        }
        return true;
    }

    @Override
    public final void onPress(View view) {
    }

    @Override
    public final void onFail(ApiError musicSelectionEvent) {
        int traceId = PerfTracer.begin(this, 935986503);
        // Failures after the drawer closes are ignored; while it is open, the list is replaced by
        // the empty view and a short error toast.
        if (this.open) {
            showLoading(this, false);
            showEmptyView(this, true);
            Context context = this.inflaterHolder.getView().getContext();
            // The error is logged only when it carries an exception and asks to be reported.
            if (musicSelectionEvent.hasException() && musicSelectionEvent.shouldReport()) {
                Logger.logError("DirectThreadGifsDrawerController", musicSelectionEvent.exception, "Error loading gifs drawer");
            }
            Toast.makeText(context, R.string.request_error, Toast.LENGTH_SHORT).show();
            PerfTracer.end(this, 1995185538, traceId);
            return;
        }
        PerfTracer.end(this, -166146019, traceId);
    }

    @Override
    public final void onFinish() {
        int traceId = PerfTracer.begin(this, -1885691392);
        PerfTracer.end(this, 847571756, traceId);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            ViewUtils.hideKeyboard(this.searchEditText);
        }
    }

    @Override
    public final void onStart() {
        // Runs when a request begins; showing the spinner also hides the list and the empty view.
        int traceId = PerfTracer.begin(this, -786392082);
        showLoading(this, true);
        PerfTracer.end(this, 836347952, traceId);
    }

    @Override
    public final void onSuccess(Object response) {
        int traceId = PerfTracer.begin(this, -274896377);
        // The response is cast to GiphyResponse; handleResponse then applies the query and open
        // checks.
        handleResponse((GiphyResponse) response);
        PerfTracer.end(this, -1487040078, traceId);
    }
}
