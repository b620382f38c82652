/*
 * Lets the user pick posts to add to or remove from a product's user-generated content, shown as a
 * selectable grid. onCreate reads the session, edit mode, product and media id from the arguments,
 * builds the loader and adapter, and starts the first load; buildRequest supplies the endpoint the
 * loader fetches. Results come back through onLoadSuccess or onLoadFailed, which update the
 * adapter and call updateLoadingState to sync the empty view and list spinner. Item clicks toggle
 * selection, and the action bar title and Done button follow the selected count.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonGenerator;
import com.dalnera.model.shopping.Product;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

public final class ProductUgcFragment extends ListViewFragment implements AnalyticsModule, FeedLoadCallback, ActionBarConfigurator, ShoppingFeedSource {
    public UgcFeedAdapter adapter;
    public UgcEditMode editMode;
    public EmptyStateView emptyStateView;
    private GridLayoutHelper layoutHelper;
    public String mediaId;
    public Product product;
    public ProductFeedLoader loader;
    public UserSession userSession;

    /**
     * Turns off the action bar's button child state and shows a short generic error toast.
     */
    public static void showUnknownError(ProductUgcFragment fragment) {
        ActionBarHelper.from(fragment.getActivity()).setButtonChild(false);
        Toast.makeText(fragment.getContext(), R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each element is cast to String and normalized before writing. An empty collection yields
     * "[]", and two ids yield a two-element JSON array of their normalized forms.
     */
    public static String toJsonArray(Collection collection) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.factory.createGenerator(writer);
        generator.writeStartArray();
        for (String s : (Collection<String>) collection) {
            generator.writeString(FeedItemPredicates.normalizeId(s));
        }
        generator.writeEndArray();
        generator.close();
        return writer.toString();
    }

    // Switches the empty view and the list's spinner between loading, error and empty states.
    public static void updateLoadingState(ProductUgcFragment fragment) {
        // Does nothing until onViewCreated has assigned emptyStateView, so load callbacks that
        // arrive before the view exists change nothing here.
        if (fragment.emptyStateView != null) {
            ListView listViewSafe = fragment.getListViewSafe();
            if (fragment.loader.isLoading()) {
                fragment.emptyStateView.showLoading();
                if (listViewSafe != null) {
                    ((RefreshableListView) listViewSafe).setIsLoading(true);
                }
            } else {
                // When not loading, the error view is shown if the loader still reports more
                // pages, and the empty view is shown otherwise.
                if (fragment.loader.hasMore()) {
                    fragment.emptyStateView.showError();
                } else {
                    fragment.emptyStateView.showEmpty().show();
                }
                if (listViewSafe != null) {
                    ((RefreshableListView) listViewSafe).setIsLoading(false);
                }
            }
        }
    }

    @Override
    public final ApiRequestBuilder buildRequest() {
        // For product id "42" in add-posts mode the path is
        // "commerce/products/42/user_generated_content/candidates/"; any other mode keeps the base
        // path.
        String basePath = StringFormatter.format("commerce/products/%s/user_generated_content/", product.getId());
        // Add-posts mode lists candidate posts instead of the current ones.
        String path = editMode == UgcEditMode.ADD_POSTS ? basePath + "candidates/" : basePath;
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.GET;
        builder.url = path;
        ApiRequestBuilder request = builder.withParser(ProductFeedParser.class);
        // Only remove-posts mode scopes the request to the source media, using its normalized id.
        if (editMode == UgcEditMode.REMOVE_POSTS) {
            request.addParam("source_media_id", FeedItemPredicates.normalizeId(mediaId));
        }
        return request;
    }

    @Override
    public final void configureActionBar(ActionBarHelper builder) {
        boolean enabled = true;
        builder.setBackButtonVisible(true);
        // A nonzero selection count takes precedence over the mode-based title; for example, 3
        // selected items show the count title with 3.
        if (adapter.getSelectedCount() > 0) {
            builder.setTitle(getString(R.string.shopping_viewer_edit_feed_num_selected, Integer.valueOf(adapter.getSelectedCount())));
        } else if (editMode == UgcEditMode.ADD_POSTS) {
            builder.setTitleRes(R.string.shopping_viewer_photos_of_you);
        } else {
            builder.setTitleRes(R.string.shopping_viewer_ugc_title);
        }
        OverflowMenuListener overflowListener = new OverflowMenuListener(this);
        ActionBarHelper.setModalBackground(builder);
        // Done stays disabled until at least one item is selected; enabled is always true here, so
        // the count alone decides.
        ActionBarHelper.setPrimaryButton(builder, overflowListener, R.string.done).setEnabled(adapter.getSelectedCount() <= 0 ? false : enabled);
    }

    @Override
    public final String getModuleName() {
        // Any mode other than ADD_POSTS, including null, is reported as
        // "shopping_ugc_remove_posts".
        return "shopping_ugc_" + (editMode == UgcEditMode.ADD_POSTS ? "add_posts" : "remove_posts");
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final void onItemClicked(Media media) {
        // The action bar is reset after the toggle, since its title and Done state depend on the
        // new selection count.
        adapter.toggleSelection(media);
        ActionBarHelper.resetToDefault(ActionBarHelper.from(getActivity()));
    }

    @Override
    public final boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = PerfTracer.start(this, 1508408473);
        super.onCreate(bundle);
        Bundle mArguments = this.mArguments;
        userSession = SessionFactory.fromArguments(mArguments);
        editMode = (UgcEditMode) mArguments.getSerializable("ugc_edit_mode");
        product = (Product) mArguments.getParcelable("product");
        mediaId = mArguments.getString("media_id");
        loader = new ProductFeedLoader(getContext(), getLoaderManager(), userSession, this);
        UgcFeedAdapterListener listener = new UgcFeedAdapterListener(this);
        String notice = editMode == UgcEditMode.ADD_POSTS ? getString(R.string.shopping_viewer_edit_feed_notice, product.I) : null;
        // The loader is created before the adapter because the adapter takes it as an argument;
        // the notice is null outside add-posts mode.
        setListAdapter(adapter = new UgcFeedAdapter(getContext(), this, listener, loader, this, userSession, GridColumns.DEFAULT, true, notice));
        layoutHelper = new GridLayoutHelper(getContext(), this, userSession);
        // The first load starts only after adapter and layoutHelper are assigned, since
        // onLoadSuccess uses both.
        loader.load(true, false);
        PerfTracer.end(this, 66304032, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        int traceId = PerfTracer.start(this, -24664540);
        View view = inflater.inflate(R.layout.layout_feed, group, false);
        PerfTracer.end(this, -1342559124, traceId);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The list's empty view comes from layout_feed and is set up separately for the EMPTY and
        // ERROR states, with the error state getting a retry listener.
        EmptyStateView emptyView = (EmptyStateView) getListView().getEmptyView();
        EmptyStateType emptyType = EmptyStateType.EMPTY;
        EmptyStateView configuredView = emptyView.setIcon(R.drawable.empty_state_tag, emptyType)
                .setTitle(R.string.shopping_viewer_ugc_edit_empty_state_title, emptyType)
                .setMessage(R.string.shopping_viewer_ugc_edit_empty_state_message, emptyType);
        EmptyStateType errorType = EmptyStateType.ERROR;
        (emptyStateView = configuredView.setIcon(R.drawable.loadmore_icon_refresh_compound, errorType).setClickListener(new ProductUgcRetryListener(this), errorType)).show();
        // emptyStateView is assigned just above, so from this call on updateLoadingState can
        // change the empty view.
        updateLoadingState(this);
        ((RefreshableListView) getListView()).setupAndEnableRefresh(new ProductUgcRefreshListener(this));
    }

    @Override
    public final void onLoadFailed(boolean isRefresh) {
        AdapterRefresher.refresh(adapter, -904077059);
        Toast.makeText(getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        updateLoadingState(this);
    }

    @Override
    public final void onLoadSuccess(FeedResponse response, boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            UgcFeedAdapter feedAdapter = adapter;
            // A refresh clears the stored items and refreshes the adapter before the new page is
            // set.
            feedAdapter.itemStore.clear();
            AdapterRefresher.refresh(feedAdapter, -1812157705);
        }
        UgcFeedAdapter feedAdapter = adapter;
        List list = response.items;
        feedAdapter.itemStore.setItems(list);
        AdapterRefresher.refresh(feedAdapter, 1777587124);
        layoutHelper.bind(ViewMode.GRID, response.items, isRefresh);
        UgcFeedAdapter feedAdapter1 = adapter;
        // The adapter is marked loaded before it is notified and before updateLoadingState
        // recomputes the empty view.
        feedAdapter1.loaded = true;
        UgcFeedAdapter.notifyChanged(feedAdapter1);
        updateLoadingState(this);
    }
}
